/*
 * Shows language rows with a flag, a name and a radio indicator, and moves the highlight when a
 * row is tapped. A tap first calls selectLanguage and then forwards to onItemClick, so the
 * highlight has already changed when the listener runs. selectLanguage marks each row whose code
 * matches, clears every other selected row, and notifies only the rows whose state changed.
 * onCreateViewHolder looks up the required children in order and throws, naming the first one it
 * cannot find.
 */
package language

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.BaseListAdapter
import app.adapter.BaseViewHolder
import app.databinding.FrameItemBinding
import app.util.click
import app.util.invisible
import com.dorvetor.freedownloadvideo.R

class LanguageAdapter : BaseListAdapter<Any, BaseViewHolder<Any>>() {
  inner class LanguageViewHolder(
    val mViewBinding: FrameItemBinding
  ) : BaseViewHolder<Any>(mViewBinding.root) {
    override fun bind(position: Int, item: Any) {
      val item = item as LanguageItem
      // The default entry shows no flag.
      if (item.lang != Language.DEFAULT) {
        mViewBinding.flagImageView.visibility = View.VISIBLE
        mViewBinding.flagImageView.setImageResource(item.flagResId)
      } else {
        mViewBinding.flagImageView.invisible()
      }
      mViewBinding.langNameLabel.text = item.langName
      mViewBinding.radioImageView.isSelected = item.selected

      // Selected rows get a light grey background and all others get white.
      val background = if (item.selected) {
        Color.parseColor("#F7F8F9")
      } else {
        Color.WHITE
      }
      mViewBinding.frame.setBackgroundColor(background)

      // The listener is replaced on every bind, so it uses the item and position from the latest
      // bind.
      mViewBinding.root.click {
        selectLanguage(item.langCode)
        onItemClick?.invoke(position, item)
      }
    }
  }

  fun selectLanguage(langCode: String) {
    // Entries that cast to null are skipped.
    items.forEachIndexed { index, any ->
      val item = any as LanguageItem? ?: return@forEachIndexed
      if (item.langCode == langCode) {
        item.selected = true
        notifyItemChanged(index)
      } else if (item.selected) {
        item.selected = false
        notifyItemChanged(index)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
    // Tracks the view id to report if a required child is missing
    var missingId = R.id.flagImageView
    val flagImageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.flagImageView)
    if (flagImageView != null) {
      missingId = R.id.langNameLabel
      val langNameLabel = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.langNameLabel)
      if (langNameLabel != null) {
        val layout = view as FrameLayout
        missingId = R.id.radioImageView
        val radioImageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.radioImageView)
        if (radioImageView != null) {
          // The root FrameLayout is passed twice, as the root and as the frame whose background
          // bind changes.
          val binding = FrameItemBinding(layout, flagImageView, langNameLabel, layout, radioImageView)
          return LanguageViewHolder(binding)
        }
      }
    }
    // The message names the first missing child, for example the langNameLabel id when the flag
    // was found but the label was not.
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }
}
