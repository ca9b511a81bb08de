/*
 * A non-cancelable AlertDialog around an inflated progress-and-text layout. Callers reach the
 * views through binding to update them.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.databinding.DialogProgressAndTextBinding

class ProgressTextDialog(context: Context) : AlertDialog(context) {

    private val viewBinding = DialogProgressAndTextBinding.inflate(LayoutInflater.from(context))
    val binding: DialogProgressAndTextBinding get() = viewBinding

    init {
        setView(viewBinding.root)
        setCancelable(false)
    }
}
