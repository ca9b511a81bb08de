/*
 * An AlertDialog whose inflated layout has its own cancel and confirm text buttons, which call
 * whatever is stored in onCancel and onConfirm. showConfirmDialog stores new callbacks, replaces
 * only the labels it is given, then shows the dialog.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.databinding.DialogConfirmDeleteBinding

class ConfirmDeleteDialog(context: Context) : AlertDialog(context) {
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    private val viewBinding: DialogConfirmDeleteBinding =
        DialogConfirmDeleteBinding.inflate(LayoutInflater.from(context))

    init {
        setView(viewBinding.root)
        setCancelable(true)

        viewBinding.run {
            // The lambdas read the properties at click time, so callbacks set after construction
            // take effect, and a null callback makes the click do nothing.
            tvCancel.setOnClickListener { onCancel?.invoke() }
            tvConfirm.setOnClickListener { onConfirm?.invoke() }
        }
    }

    fun showConfirmDialog(
        onCancel: () -> Unit,
        onConfirm: (() -> Unit)? = null,
        title: String? = null,
        cancelText: String? = null,
        okText: String? = null
    ) {
        this.onCancel = onCancel
        this.onConfirm = onConfirm

        viewBinding.run {
            // A null argument keeps the current text, including text set by an earlier call.
            title?.let { tvTitle.setText(it) }
            okText?.let { tvConfirm.setText(it) }
            cancelText?.let { tvCancel.setText(it) }
        }

        show()
    }

    companion object {
        @JvmField
        val NO_FLAGS = 0
    }
}
