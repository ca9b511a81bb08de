package splash

import com.dorvetor.freedownloadvideo.ui.splash.SplashActivity

/** The splash's offline path: straight to the next screen. */
class AppDataSource(private val activity: SplashActivity) : () -> Unit {
    override fun invoke() = SplashActivity.navigateNext(activity)
}
