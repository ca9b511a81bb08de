/*
 * Shows a paged tutorial. onDataReady fills HowToDownloadAdapter with four steps, puts a banner
 * into the ad frame, then wires the ViewPager2 to the tab strip and the next button. A page-change
 * callback switches the button label between next and got-it, depending on whether the last page
 * is selected. createIntent builds the launching intent with two boolean extras.
 */
package com.dorvetor.freedownloadvideo.ui.tutorial

import ui.activity.BaseBindingActivity
import app.ads.AdHelper
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.dorvetor.freedownloadvideo.R
import com.dorvetor.freedownloadvideo.databinding.ActivityTutorialCommonBinding
import helper.TutorialHelper

class TutorialActivity : BaseBindingActivity<ActivityTutorialCommonBinding>() {

    companion object {

        /**
         * The two extra keys use different casing, so any reader must match each string exactly.
         */
        fun createIntent(
            context: Context,
            isTwitter: Boolean,
            isHowToDownload: Boolean
        ): Intent {
            return Intent(
                context, TutorialActivity::class.java
            ).apply {
                putExtra("extra_is_twitter", isTwitter)
                putExtra("EXTRA_IS_HOWTODOWNLOAD", isHowToDownload)
            }
        }
    }

    private val tutorialHelper = TutorialHelper()

    /**
     * Kept as a field so the page callback can read itemCount.
     */
    val adapter = HowToDownloadAdapter()

    override fun inflateBinding(inflater: LayoutInflater): ActivityTutorialCommonBinding {
        return ActivityTutorialCommonBinding.inflate(inflater)
    }

    override fun onDataReady() {
        val binding = mViewBinding
        // The fourth step has an empty title; as the last item, the adapter shows it with the
        // large image and without the step header.
        adapter.setData(
            arrayListOf(
                HowToDownloadAdapter.StepItem(
                    "${getString(R.string.step)} 1",
                    getString(R.string.tutorial_1),
                    R.drawable.tutorial_1
                ),
                HowToDownloadAdapter.StepItem(
                    "${getString(R.string.step)} 2",
                    getString(R.string.tutorial_2),
                    R.drawable.tutorial_2
                ),
                HowToDownloadAdapter.StepItem(
                    "${getString(R.string.step)} 3",
                    getString(R.string.tutorial_3),
                    R.drawable.tutorial_3
                ),
                HowToDownloadAdapter.StepItem(
                    "${getString(R.string.step)} 4",
                    "",
                    R.drawable.tutorial_4
                )
            )
        )
        // The banner shows only while the configuration enables ads.
        AdHelper.getInstance().showBanner(this, binding.frameAds)
        // The adapter has to be set before attach, because TabLayoutMediator throws when the
        // ViewPager2 has no adapter yet.
        binding.viewPager.adapter = adapter
        // The configure lambda is empty, so each page gets a tab with no text or icon.
        TabLayoutMediator(binding.intoTabLayout, binding.viewPager) { _, _ -> }.attach()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // With four steps itemCount - 1 is 3, so only position 3 shows got_it and
                // positions 0 to 2 show the next label.
                if (position == adapter.itemCount - 1) {
                    mViewBinding.ivNext.setText(R.string.got_it)
                } else {
                    mViewBinding.ivNext.setText(R.string.button_next)
                }
            }
        })
        // Advances to the next step; the last step and the close button open Home on the first run
        binding.ivNext.setOnClickListener(app.tab.ClickHandler(this, 1))
        binding.ivClose.setOnClickListener(app.ui.listeners.SettingsClickListener(this, 1))
    }
}
