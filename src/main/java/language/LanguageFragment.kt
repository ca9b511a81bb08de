/*
 * Language picker screen. It checks its layout, shows a banner ad, builds one row per Language
 * value, highlights the stored code and records the code of each tapped row. The Done button
 * passes this fragment to ActionClickListener with kind 0, which reads selectedLangCode, saves it
 * and finishes the activity. setupViews force-unwraps mViewBinding, so it must run after
 * inflateBinding has set the binding.
 */
package language

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ads.AdHelper
import app.databinding.ListFrameBinding
import app.settings.AppSettings
import com.dorvetor.freedownloadvideo.R
import java.util.Locale
import ui.base.BaseFragment

class LanguageFragment : BaseFragment<ViewBinding>() {

  private val adapter = LanguageAdapter()
  /**
   * Set only by item taps. The preselection made in setupViews does not change it; null until a
   * row is tapped.
   */
  var selectedLangCode: String? = null

  override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
    val view = inflater.inflate(R.layout.frag_language, container, false)
    // Tracks the view id to report if a required child is missing
    var missingId = R.id.actionBar
    // actionBar and tvTitle must be present, but they are not kept in the binding.
    if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.actionBar) != null) {
      missingId = R.id.frameAds
      val frameAds = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frameAds)
      if (frameAds != null) {
        missingId = R.id.ivDone
        val ivDone = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivDone)
        if (ivDone != null) {
          missingId = R.id.rcvLanguage
          val rcvLanguage = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcvLanguage)
          if (rcvLanguage != null) {
            missingId = R.id.tvTitle
            if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
              return ListFrameBinding(view as LinearLayoutCompat, frameAds, ivDone, rcvLanguage)
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun setupViews() {
    // Throws if setupViews runs before the binding is set.
    AdHelper.getInstance().showBanner(requireContext(), (mViewBinding!! as ListFrameBinding).frameAds)

    (mViewBinding!! as ListFrameBinding).rcvLanguage.adapter = adapter

    val items = arrayListOf<LanguageItem>()
    Language.values().forEach { language ->
      if (language.langCode.isEmpty()) {
        items.add(LanguageItem(requireActivity().getString(R.string.default_), language))
      } else {
        // The name is shown in its own language; for example "fr" gives "français", which becomes
        // "Français".
        val loc = Locale(language.langCode)
        val languageName = loc.getDisplayName(loc).let { name ->
          if (name.isNotEmpty()) {
            name[0].toString().uppercase() + name.substring(1)
          } else {
            name
          }
        }
        items.add(LanguageItem(languageName, language))
      }
    }
    adapter.setData(items)
    // This only moves the highlight; pressing Done without tapping a row keeps the stored
    // language.
    adapter.selectLanguage(AppSettings.getLangCode())
    // The adapter has already moved the highlight when this callback runs.
    adapter.onItemClick = { _, item ->
      item as LanguageItem
      selectedLangCode = item.langCode
    }

    (mViewBinding!! as ListFrameBinding).ivDone.setOnClickListener(ActionClickListener(this, 0))
  }

  /**
   * The list is built entirely in setupViews, so there is nothing to observe or load here.
   */
  override fun setupObservers() {
  }

  override fun loadData() {
  }
}
