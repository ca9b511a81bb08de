/*
 * A general confirm dialog in which both buttons run their stored callback and then dismiss.
 * configure stores the callbacks and overwrites only the texts it is given. It also reveals the
 * content view when content is passed and shows the cancel button only when negativeText is not
 * null, then shows the dialog. showDialog forwards to configure with no cancel callback.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.databinding.DialogSimpleBinding
import app.util.visible

class SimpleDialog(context: Context, val cancelable: Boolean = true) :
    AlertDialog(context) {

    private val viewBinding: DialogSimpleBinding =
        DialogSimpleBinding.inflate(LayoutInflater.from(context))

    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    init {
        setView(viewBinding.root)
        setCancelable(true)

        viewBinding.run {
            tvCancel.setOnClickListener {
                onCancel?.invoke()
                dismiss()
            }
            tvOk.setOnClickListener {
                onConfirm?.invoke()
                dismiss()
            }
        }
    }

    fun configure(
        onConfirm: () -> Unit,
        onCancel: (() -> Unit)? = null,
        title: String? = null,
        content: String? = null,
        negativeText: String? = null,
        positiveText: String? = null
    ) {
        this.onConfirm = onConfirm
        this.onCancel = onCancel

        viewBinding.run {
            title?.let { tvTitle.text = it }
            // Content is only ever made visible here, so once one call reveals it, later calls
            // without content leave the old text showing.
            content?.let {
                tvContent.text = it
                tvContent.visible(true)
            }
            positiveText?.let { tvOk.text = it }
            negativeText?.let { tvCancel.text = it }
            // This runs on every call, so a later call without negativeText hides a cancel button
            // that an earlier call showed.
            tvCancel.visible(negativeText != null)
        }

        show()
    }

    /** The form HomeActivity calls: the description is the content, cancel the negative button. */
    fun showDialog(onConfirm: () -> Unit, title: String? = null, desc: String? = null, confirm: String? = null, cancel: String? = null) =
        configure(onConfirm, null, title, desc, cancel, confirm)

    companion object {
        @JvmField
        val NO_FLAGS = 0
    }
}
