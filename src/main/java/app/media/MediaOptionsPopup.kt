/*
 * Shows a focusable drop-down of actions for one media item and forwards each row's click to a
 * MediaOptionListener. Clicks are wired once at construction. showAt then hides the rows that
 * don't apply, estimates the height from the rows left, and opens the popup below or above the
 * anchor. A tap does nothing until a listener is set.
 */
package app.media

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.databinding.PopupMoreOptionLibraryBinding
import app.util.view.DisplayUtils
import app.util.view.ViewUtils2
import com.dorvetor.freedownloadvideo.R

class MediaOptionsPopup(
        private val binding: PopupMoreOptionLibraryBinding) :
        PopupWindow(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT) {

  companion object {
    const val DEFAULT_INDEX = 0
  }

  /**
   * Total rows in the layout, matching the eight clickable rows wired below; showAt subtracts the
   * hidden ones.
   */
  private val itemCount = 8
  var listener: MediaOptionListener? = null

  init {
    contentView = binding.root
    setBackgroundDrawable(ColorDrawable(Color.parseColor("#0fffffff")))
    isFocusable = true

    binding.lnUnlock.setOnClickListener {
      listener?.onUnlock()
    }

    binding.lnShare.setOnClickListener {
      listener?.onShare()
    }

    binding.lnRename.setOnClickListener {
      listener?.onRename()
    }

    binding.lnAddToPrivate.setOnClickListener {
      listener?.onAddToPrivate()
    }

    binding.lnConvertAudio.setOnClickListener {
      listener?.onConvertAudio()
    }

    binding.delete.setOnClickListener {
      listener?.onDelete()
    }

    binding.lnGotoPage.setOnClickListener {
      listener?.onGotoPage()
    }

    // Only the Details row closes the popup before notifying; the other rows leave closing to the
    // listener.
    binding.downloadPath.setOnClickListener {
      dismiss()
      listener?.onDetails()
    }
  }

  fun showAt(
    viewAnchor: View,
    mediaInfo: MediaLibraryItem
  ) {
    try{
    with(binding) {
      // Convert to audio shows only for a non-private video that has audio; Add to private, Rename
      // and Share hide for private items, while Unlock shows only for them.
      ViewUtils2.setVisible(lnAddToPrivate, !mediaInfo.isPrivate)
      ViewUtils2.setVisible(lnConvertAudio, mediaInfo.mediaType == MediaType2.VIDEO && mediaInfo.hasAudio && !mediaInfo.isPrivate)
      ViewUtils2.setVisible(lnUnlock, mediaInfo.isPrivate)
      ViewUtils2.setVisible(lnRename, !mediaInfo.isPrivate)
      ViewUtils2.setVisible(lnShare, !mediaInfo.isPrivate)
      ViewUtils2.setVisible(lnGotoPage, !mediaInfo.linkPage.isBlank())

      // Counts the visible rows out of 8, lowering the count for each hidden one of these six.
      // For example, a private item with a page link, all of them hidden but Unlock and Go to page,
      // gives 8 - 4 = 4 rows.
      var deltaCount = itemCount
      if (lnAddToPrivate.visibility != View.VISIBLE) deltaCount -= 1
      if (lnConvertAudio.visibility != View.VISIBLE) deltaCount -= 1
      if (lnUnlock.visibility != View.VISIBLE) deltaCount -= 1
      if (lnRename.visibility != View.VISIBLE) deltaCount -= 1
      if (lnShare.visibility != View.VISIBLE) deltaCount -= 1
      if (lnGotoPage.visibility != View.VISIBLE) deltaCount -= 1

      var popupX = 0

      val anchorLoc = IntArray(2)
      viewAnchor.getLocationOnScreen(anchorLoc)
      val anchorY = anchorLoc[1]

      val screenHeight = DisplayUtils.screenHeight(viewAnchor.context)
      val heightItem = viewAnchor.context.resources.getDimensionPixelSize(R.dimen.height_item_popup_media_option)
      // The estimated height is rows times item height plus 15dp; with a 120px item and 45px of
      // padding, 4 rows give 525px.
      val heightPopup = deltaCount * heightItem + +DisplayUtils.dp(viewAnchor.context, 15f).toInt()

      // Not enough room below the anchor: open the popup above it
      if (screenHeight - anchorY < heightPopup)
          // A y offset of minus the popup height lifts it so its bottom meets the anchor's bottom;
          // the else branch lifts it by the anchor's height so its top meets the anchor's top.
          showAsDropDown(viewAnchor, popupX, -heightPopup, Gravity.TOP)
      else showAsDropDown(viewAnchor, popupX, -viewAnchor.height, Gravity.TOP)

    }
    } catch (ex: Exception){
      // Any failure while measuring or showing is logged, and the popup stays closed.
      Log.e("MediaOptionsPopup", "Unable to show media options popup", ex)
    }
  }

  interface MediaOptionListener {

    fun onDetails() {}

    fun onAddToPrivate()

    fun onConvertAudio()

    fun onUnlock()

    fun onRename()

    fun onShare()

    fun onGotoPage()

    fun onRemoveFromPrivate()

    fun onDelete()
  }

}
