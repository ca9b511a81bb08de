package ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.databinding.ActivityWrapperBinding
import ui.util.DisplayUtils

/**
 * A base activity designed to display a Fragment.
 *
 * This class handles inflating a wrapper layout, hosting the fragment,
 * and adjusting the top margin of its container unless in full-screen mode.
 */
abstract class FragmentWrapperActivity : BaseBindingActivity<ActivityWrapperBinding>() {

    /**
     * Defines if the fragment should occupy the full screen, without a top margin.
     * Always `true`.
     */
    private val fullScreen = true

    /**
     * Inflates the layout for this activity.

     * Both `mViewBinding.root` and `mViewBinding.frameLayout` refer to the
     * `activity_wrapper.xml` `FrameLayout`. The fragment will be attached to
     * this container.
     *
     * @param inflater The `LayoutInflater` instance.
     * @return An `ActivityWrapperBinding` providing access to the root view and the fragment container.
     */
    final override fun inflateBinding(inflater: LayoutInflater): ActivityWrapperBinding {
        // With a null parent, layout attributes on the XML root are ignored; setContentView
        // supplies its layout params instead.
        val view = inflater.inflate(R.layout.activity_wrapper, null, false)
        return ActivityWrapperBinding.bind(view)
    }

    /**
     * Abstract factory method for subclasses to create the desired Fragment.
     * @return An instance of the Fragment to be displayed.
     */
    abstract fun createFragment(): Fragment

    /**
     * Sets up the activity, hosts the fragment, and adjusts layout parameters.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {

        // super.onCreate inflates the binding and sets it as content, so frameLayout exists before
        // the fragment transaction.
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            // Create the fragment instance using the subclass's implementation.
            val fragment = createFragment()

            // Perform fragment transaction to attach the fragment to the container.
            supportFragmentManager.beginTransaction()
                .replace(mViewBinding.frameLayout.id, fragment)
                .commit()
        }

        // The cast holds because setContentView added the root to the FrameLayout content
        // container.
        val lp = mViewBinding.frameLayout.layoutParams as FrameLayout.LayoutParams
        // If not in full-screen mode, add a top margin equal to the status bar height.
        lp.topMargin = if (fullScreen) {
            // fullScreen is always true, so the status-bar height is never applied.
            0
        } else DisplayUtils.getStatusBarHeight(this)
        lp.bottomMargin = if (fullScreen) {
            // Zero on both branches.
            0
        } else 0
        // Reassigned so the changed margins are applied on the next layout pass.
        mViewBinding.frameLayout.layoutParams = lp
    }
}
