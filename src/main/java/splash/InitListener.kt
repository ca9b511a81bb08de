package splash

import adsclient.AdsInitManager

/** Told when the ads SDK has initialized; the splash goes on from the consent callback. */
class InitListener : AdsInitManager.Listener {
    override fun onInitialized(status: Any?) {
    }
}
