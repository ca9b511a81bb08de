/*
 * Wraps an AlertDialog that holds a file-name field with Cancel and OK, and hands a non-blank name
 * to onRenameListener. show fills the field, opens and sizes the dialog if it is closed, then
 * focuses the field and raises the keyboard.
 */
package app.media

import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import app.databinding.DialogRenameFileBinding
import app.util.view.DisplayUtils
import app.util.view.ViewUtils2
import com.dorvetor.freedownloadvideo.R

class RenameFileDialog(val context: Context) {

  val dialog: AlertDialog
  val binding: DialogRenameFileBinding
  var onRenameListener: ((name: String) -> Unit)? = null

  init {
    val view = LayoutInflater.from(context)
      .inflate(R.layout.dialog_rename_file, null, false)
    binding = DialogRenameFileBinding.bind(view)
    dialog = AlertDialog.Builder(context)
      .setView(view)
      .create()
    dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    dialog.setCancelable(true)

    binding.tvCancel.setOnClickListener {
      dialog.dismiss()
    }
    binding.tvOk.setOnClickListener {
      // A blank or whitespace-only name shows an error toast and keeps the dialog open; otherwise
      // the listener gets the untrimmed text before the dialog closes.
      if (binding.edtFileName.text.toString().isBlank()){
        ViewUtils2.makeToast(context, R.string.rename_is_invalid)
      } else {
        onRenameListener?.invoke(binding.edtFileName.text.toString())
        ViewUtils2.hideKeyboard(binding.root)
        dialog.dismiss()
      }
    }

    // Whatever closes the dialog, this dismiss listener hides the keyboard.
    dialog.setOnDismissListener(RenameDialogDismissListener(this))
  }

  @Suppress("DEPRECATION")
  fun show(name: String?) {
    val text = name

    with(binding) {
      edtFileName.setText(text)
      // Sizing to 80% of screen width happens only when the dialog opens; calling show while it is
      // open just replaces the text.
      if (!dialog.isShowing) {
        dialog.show()
        @Suppress("DEPRECATION")
        dialog.window?.setLayout(
          (DisplayUtils.screenWidth(context) * 0.8f).toInt(),
          WindowManager.LayoutParams.WRAP_CONTENT
        )
      }
      edtFileName.setSelectAllOnFocus(true)
      // After 200 ms the field takes focus, which selects the current name because
      // select-all-on-focus is set, and the keyboard is asked to show.
      edtFileName.postDelayed({
        if (edtFileName.requestFocus()) {
          val imm = context.getSystemService(
            Context.INPUT_METHOD_SERVICE
          ) as InputMethodManager
          imm.showSoftInput(edtFileName, 0)
        }
      }, 200)
    }
  }

}
