/*
 * Shows a bottom sheet saying that a site's videos cannot be downloaded and offers a grid of other
 * sites instead. onCreateView inflates the layout and builds mViewBinding. onViewCreated depends
 * on that binding: it expands the sheet, builds the message from url and fills the adapter with
 * four fixed sites. Tapping a site passes its link to callback and then dismisses the dialog. url
 * and callback come from the second constructor; the no-argument one leaves url empty and callback
 * null.
 */
package ui.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.bookmark.DialogActionListener
import app.databinding.RecyclerPageBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorvetor.freedownloadvideo.R

class RecommendWebsiteDialog : BottomSheetDialogFragment {

    /**
     * An empty url matches no branch of the when in onViewCreated, so the message keeps the
     * layout's own text.
     */
    var url: String = ""
    /**
     * When callback is null, tapping a site only dismisses the dialog.
     */
    var callback: ((String) -> Unit)? = null

    /**
     * The framework uses this constructor when it recreates the fragment, and url and callback are
     * not restored then, because they are plain fields.
     */
    constructor()

    constructor(url: String, mCallBack: (String) -> Unit) {
        this.url = url
        this.callback = mCallBack
    }

    /**
     * Created on first access in onViewCreated and reused for the rest of the fragment's life.
     */
    private val recommendAdapter by lazy {
        RecommendAdapter()
    }

    /**
     * Assigned only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewBinding: RecyclerPageBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.dialog_warning_website_cant_download, container, false)
        // Binds the dialog's views by id and reports the first one that is missing
        var missingId = R.id.ivClose
        val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivClose)
        if (ivClose != null) {
            missingId = R.id.rcvRecommendWebsite
            val rcvRecommendWebsite = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcvRecommendWebsite)
            if (rcvRecommendWebsite != null) {
                missingId = R.id.tvContent1
                val tvContent1 = ViewBindings.findChildViewById<TextView>(view, R.id.tvContent1)
                if (tvContent1 != null) {
                    missingId = R.id.tvContent2
                    // tvContent2 and tvTitleDialog are only checked for presence and are not
                    // passed to the binding.
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvContent2) != null) {
                        missingId = R.id.tvTitleDialog
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitleDialog) != null) {
                            // The cast throws ClassCastException if the layout root is not a
                            // ConstraintLayout.
                            mViewBinding = RecyclerPageBinding(
                                view as ConstraintLayout,
                                ivClose,
                                rcvRecommendWebsite,
                                tvContent1
                            )
                            return mViewBinding.root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the dialog is not a BottomSheetDialog, the safe cast turns the sheet settings below
        // into no-ops.
        val bottomSheetDialog = dialog as? BottomSheetDialog
        val behaviour = bottomSheetDialog?.behavior
        behaviour?.isFitToContents = true
        // The sheet opens fully expanded, with a height that fits its content instead of a peek
        // height.
        behaviour?.state = BottomSheetBehavior.STATE_EXPANDED

        val resources = resources

        // The close icon gets a DialogActionListener built from this fragment and the value 6.
        mViewBinding.iconImage.setOnClickListener(DialogActionListener(this, 6))

        mViewBinding.itemsRecycler.layoutManager =
            GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        mViewBinding.itemsRecycler.adapter = recommendAdapter

        // Branches are checked in order and the first match wins. For example, a url containing
        // both youtube.com and facebook.com gets the YOUTUBE text. tiktok is matched without a
        // domain. If nothing matches, the text stays as inflated.
        when {
            url.contains("youtube.com") -> { // YOUTUBE
                val contentFirst =
                    resources.getString(R.string.due_to_legal_restrictions_video_on_youtube_cannot_be_downloaded1)

                val contentSecond =
                    " YOUTUBE "

                val contentThird =
                    resources.getString(R.string.due_to_legal_restrictions_video_on_youtube_cannot_be_downloaded2)

                // The message is the two localized halves around the upper-case site name with
                // spaces on both sides. Every branch reuses the same two string resources.
                mViewBinding.emptyText.text = "$contentFirst$contentSecond$contentThird"
            }
            url.contains("facebook.com") -> { // FACEBOOK
                val contentFirst =
                    resources.getString(R.string.due_to_legal_restrictions_video_on_youtube_cannot_be_downloaded1)

                val contentSecond =
                    " FACEBOOK "

                val contentThird =
                    resources.getString(R.string.due_to_legal_restrictions_video_on_youtube_cannot_be_downloaded2)

                mViewBinding.emptyText.text = "$contentFirst$contentSecond$contentThird"
            }
            url.contains("instagram.com") -> { // INSTAGRAM
                val contentFirst =
                    resources.getString(R.string.due_to_legal_restrictions_video_on_youtube_cannot_be_downloaded1)

                val contentSecond =
                    " INSTAGRAM "

                val contentThird =
                    resources.getString(R.string.due_to_legal_restrictions_video_on_youtube_cannot_be_downloaded2)

                mViewBinding.emptyText.text = "$contentFirst$contentSecond$contentThird"
            }
            url.contains("tiktok") -> { // TIKTOK
                val contentFirst =
                    resources.getString(R.string.due_to_legal_restrictions_video_on_youtube_cannot_be_downloaded1)

                val contentSecond =
                    " TIKTOK "

                val contentThird =
                    resources.getString(R.string.due_to_legal_restrictions_video_on_youtube_cannot_be_downloaded2)

                mViewBinding.emptyText.text = "$contentFirst$contentSecond$contentThird"
            }
        }


        // The list is fixed. Ids 3 to 6 are stored but are not read by RecommendAdapter.
        val list = arrayListOf<RecommendItemUI>()
        list.add(
            RecommendItemUI(
                id = 3L,
                title = "Vimeo",
                link = "https://vimeo.com/watch",
                thumbnail = R.drawable.ic_favorite_vimeo
            )
        )

        list.add(
            RecommendItemUI(
                id = 4L,
                title = "Dailymotion",
                link = "https://dailymotion.com",
                thumbnail = R.drawable.ic_favorite_dailymotion
            )
        )

        list.add(
            RecommendItemUI(
                id = 5L,
                title = "Twitter",
                link = "https://twitter.com",
                thumbnail = R.drawable.ic_favorite_twitter
            )
        )

        list.add(
            RecommendItemUI(
                id = 6L,
                title = "LiveLeak",
                link = "https://liveleak.com",
                thumbnail = R.drawable.ic_favorite_live_leak
            )
        )

        recommendAdapter.setData(list)

        // A site's link goes to callback before dismiss is called. Taps can only arrive once the
        // rows set above are drawn, so setting the listener after setData still catches every tap.
        recommendAdapter.onItemClick = { _, it ->
            callback?.invoke(it.link)
            dismiss()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
