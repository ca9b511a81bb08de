/*
 * Dispatches clicks for several dialogs by type code, mostly forwarding to the dialog's listener
 * and then dismissing it. Type 3 instead opens a hard-coded app package or, when that app is not
 * installed, its store page, and it shows a toast if no store app can open that page.
 */
package app.bookmark

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import app.tabs.TabSheetFragment
import com.dorvetor.freedownloadvideo.R
import toast.ToastHelper
import toast.ToastLength
import app.dialog.ConfirmDeleteDialog
import app.media.MediaOptionsPopup
import app.tab.MenuPopupWindow as OptionsDialog
import whatsapp.ShareFragment

class DialogShareListener(private val `object`: Any?, private val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.type) {
            0 -> {
                val menu = this.`object` as OptionPopup?
                val onOptionPopupListener = menu!!.listener
                onOptionPopupListener?.onOptionClick()
                menu.dismiss()
            }
            1 -> {
                val dialog = this.`object` as OptionsDialog?
                val onCopyTextListener = dialog!!.listener
                onCopyTextListener?.onThirdOption()
                dialog.dismiss()
            }
            2 -> {
                val dialog = this.`object` as TabSheetFragment?
                val onTabsListener = dialog!!.callback
                onTabsListener?.onClearAll()
                dialog.dismiss()
            }
            3 -> {
                val fragment = this.`object` as ShareFragment?

                val context = fragment!!.context
                // A detached fragment has no context, so the click does nothing, and this branch
                // never dismisses the fragment in any case.
                if (context != null) {
                    val whatsappIntent =
                        context.packageManager.getLaunchIntentForPackage("com.whatsapp")
                    // A null launch intent means the package manager found no launchable app for
                    // that package, which is taken as not installed.
                    val isInstalledWhatsapp = whatsappIntent != null
                    if (isInstalledWhatsapp) {
                        ContextCompat.startActivity(context, whatsappIntent!!, null)
                    }
                    if (!isInstalledWhatsapp) {
                        val uri = Uri.parse("market://details?id=com.whatsapp")
                        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                        // startActivity throws ActivityNotFoundException when no installed app
                        // handles the market scheme, so the exception is caught and shown as a
                        // short toast instead.
                        try {
                            context.startActivity(goToMarket)
                        } catch (e: ActivityNotFoundException) {
                            val s1 = context.getString(R.string.common_unable_find_market)
                            val toastLength = ToastLength.SHORT
                            ToastHelper.show(context, s1, toastLength)
                        }
                    }
                }
            }
            4 -> {
                val popup = this.`object` as MediaOptionsPopup?
                val onMediaPopupListener = popup!!.listener
                onMediaPopupListener?.onConvertAudio()
                popup.dismiss()
            }
            else -> {
                val dialog = this.`object` as ConfirmDeleteDialog?
                dialog!!.dismiss()
                val action = dialog.onCancel
                action?.invoke()
            }
        }
    }
}
