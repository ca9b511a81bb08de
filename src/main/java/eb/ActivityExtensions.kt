package eb

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import ui.util.DisplayUtils

/** Opens the store page of the app with this id (the web page when no store app is there). */
fun Activity.openStore(appId: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appId")))
    } catch (e: ActivityNotFoundException) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appId")))
    }
}

fun runDelayed(delayMillis: Long, action: () -> Unit) = DisplayUtils.postDelayed(delayMillis, action)
