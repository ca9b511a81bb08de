/*
 * Shows a WebHistoryFragment inside the shared activity_base layout. inflateBinding builds an
 * ActivityBaseBinding only after checking that the frame container and status bar exist, and it
 * throws otherwise. init relies on that binding and swaps the fragment into the container.
 */
package com.dorvetor.freedownloadvideo.ui.webhistory

import ui.activity.BaseBindingActivity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.widget.BaseStatusBar
import databinding.ActivityBaseBinding
import app.webhistory.ui.WebHistoryFragment

class WebHistoryActivity : BaseBindingActivity<ViewBinding>() {

    /**
     * The lazy delegate accepts this function object, so the fragment is built on first access and
     * the same instance is reused after that.
     */
    private object WebHistoryFragmentFactory : () -> WebHistoryFragment {
        override fun invoke() = WebHistoryFragment()
    }
  private val fragment by lazy(WebHistoryFragmentFactory)

  override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
      val view = inflater.inflate(R.layout.activity_base, null, false)
      // Id of the first required view that is missing, used for the error message
      var missingId = R.id.frameContainer
      val frameContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frameContainer)
      // missingId moves forward before each lookup, so the thrown message names the first required
      // view that is absent.
      if (frameContainer != null) {
          missingId = R.id.statusBar
          // The status bar must exist, but the binding does not keep it.
          if (ViewBindings.findChildViewById<BaseStatusBar>(view, R.id.statusBar) != null) {
              return ActivityBaseBinding(view as RelativeLayout, frameContainer)
          }
      }
      val resourceName = view.resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun init() {
      // replace drops any fragment already in the container before adding this one; the cast holds
      // because inflateBinding only returns ActivityBaseBinding.
      supportFragmentManager.beginTransaction()
          .replace((binding as ActivityBaseBinding).frameContainer.id, fragment)
          .commit()
  }
}
