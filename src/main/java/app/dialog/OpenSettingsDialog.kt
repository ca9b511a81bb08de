/*
 * Wraps a plain Dialog instead of subclassing one. The constructor inflates the layout, sizes the
 * window, and makes the open-settings button run onOpenSettings and then dismiss. showDialog swaps
 * in a new callback and shows the dialog only if it is not already on screen.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import app.databinding.DialogRequestOpenSettingStoragePermissionsBinding
import app.util.getScreenWidth
import app.util.setClickListener

class OpenSettingsDialog(context: Context) {
    var onOpenSettings: (() -> Unit)? = null

    val dialog: Dialog

    init {
        val binding =
            DialogRequestOpenSettingStoragePermissionsBinding.inflate(LayoutInflater.from(context), null, false)
        dialog = Dialog(context)
        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setContentView(binding.root)
            // The width is 80% of the screen, so 1080px gives 864px. The -2 is WRAP_CONTENT for
            // the height.
            window?.setLayout((context.getScreenWidth() * 0.8f).toInt(), -2)
        }

        binding.tvOpenSetting.setClickListener {
            onOpenSettings?.invoke()
            dialog.dismiss()
        }
    }

    fun showDialog(
        onOpenSettings: () -> Unit
    ) {
        this.onOpenSettings = onOpenSettings
        dialog.takeIf { !it.isShowing }?.show()
    }
}
