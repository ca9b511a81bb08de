package splash

import com.dorvetor.freedownloadvideo.MyApplication
import com.dorvetor.freedownloadvideo.RemoteConfigHelper
import com.dorvetor.freedownloadvideo.ui.splash.SplashActivity
import consent.ConsentManager

/**
 * The splash's online path: remote configuration, then consent, then the ads SDK and the app-open
 * ad, then the next screen. Refused consent switches the ad flags off and goes on.
 */
class OnResultRunnable(private val activity: SplashActivity) : () -> Unit {
    override fun invoke() {
        RemoteConfigHelper().fetchRemoteConfig {
            ConsentManager.requestConsent(ConsentManager(activity), activity, {
                activity.initMobileAds()
                activity.initHelper.loadAd(activity)
                activity.initHelper.showAd(activity) { SplashActivity.navigateNext(activity) }
            }, {
                MyApplication.isAdsEnabled = false
                MyApplication.isOpenAdEnabled = false
                MyApplication.isInterAdEnabled = false
                SplashActivity.navigateNext(activity)
            })
        }
    }
}
