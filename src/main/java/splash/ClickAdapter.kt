package splash

import android.content.Intent
import android.view.View
import com.dorvetor.freedownloadvideo.ui.language.LanguageAct
import com.dorvetor.freedownloadvideo.ui.splash.FirstActivity

/** FirstActivity's "Let's start" (kind 0): the language choice comes first. */
class ClickAdapter(private val activity: FirstActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.startActivity(Intent(activity, LanguageAct::class.java))
    }
}
