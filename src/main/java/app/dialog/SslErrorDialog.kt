/*
 * An AlertDialog whose buttons pass the checked state of checkBoxDontAskAgain to onConfirm or
 * onCancel and then dismiss. Callers set the callbacks directly and reach the views through the
 * public viewBinding.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.databinding.DialogSslErrorBinding

class SslErrorDialog(context: Context, val dontAskAgain: Boolean = true) :
    AlertDialog(context) {

    val viewBinding: DialogSslErrorBinding =
        DialogSslErrorBinding.inflate(LayoutInflater.from(context))

    var onConfirm: ((checkBox: Boolean) -> Unit)? = null
    var onCancel: ((checkBox: Boolean) -> Unit)? = null

    init {
        setView(viewBinding.root)
        setCancelable(true)

        viewBinding.run {
            tvCancel.setOnClickListener {
                // The checkbox is read at click time, so the callback gets the state the user left
                // it in.
                onCancel?.invoke(checkBoxDontAskAgain.isChecked)
                dismiss()
            }
            tvOk.setOnClickListener {
                onConfirm?.invoke(checkBoxDontAskAgain.isChecked)
                dismiss()
            }
        }
    }

    companion object {
        @JvmField
        val NO_FLAGS = 0
    }
}
