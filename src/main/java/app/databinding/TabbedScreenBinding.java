/*
 * Binds a screen that pairs six image icons with a Material TabLayout and a ViewPager2, all inside
 * a LinearLayoutCompat root that getRoot returns. The constructor only stores references. Giving
 * the pager an adapter and connecting the tabs to its pages are steps the using code must take
 * before the tabs show content.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabbedScreenBinding implements ViewBinding {
  @NonNull public final LinearLayoutCompat rootLayout;

  @NonNull public final AppCompatImageView iconOne;

  @NonNull public final AppCompatImageView iconTwo;

  @NonNull public final AppCompatImageView iconThree;

  @NonNull public final AppCompatImageView iconFour;

  @NonNull public final AppCompatImageView iconFive;

  @NonNull public final AppCompatImageView iconSix;

  @NonNull public final TabLayout tabLayout;

  @NonNull public final ViewPager2 pager;

  public TabbedScreenBinding(
      @NonNull LinearLayoutCompat rootLayout,
      @NonNull AppCompatImageView iconOne,
      @NonNull AppCompatImageView iconTwo,
      @NonNull AppCompatImageView iconThree,
      @NonNull AppCompatImageView iconFour,
      @NonNull AppCompatImageView iconFive,
      @NonNull AppCompatImageView iconSix,
      @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 pager) {
    // Icons are assigned in argument order, iconOne from the second argument through iconSix from
    // the seventh. A layout change that reorders them means changing every call that builds this
    // binding.
    this.rootLayout = rootLayout;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
