package app.dialog

import android.net.Uri

/** The choice made in the SSL error dialog, kept per host for the app's run. */
class SslPolicyManager {
    enum class SslPolicyAction { PROCEED, CANCEL }

    val policies = HashMap<String, SslPolicyAction>()

    fun setPolicy(url: String, action: SslPolicyAction) {
        Uri.parse(url).host?.let { policies[it] = action }
    }

    companion object {
        val instance = SslPolicyManager()
    }
}
