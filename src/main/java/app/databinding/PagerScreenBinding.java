/*
 * Binds a tabbed pager screen under a constraint-layout root, which getRoot returns. It holds a
 * frame container, a Material TabLayout, an icon, a title, a divider and a ViewPager2. The tabs
 * and the pages are not connected here, so a caller that wants the tabs to follow the pager must
 * attach them, for example with TabLayoutMediator.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class PagerScreenBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final FrameLayout container;

  @NonNull public final TabLayout tabLayout;

  @NonNull public final AppCompatImageView icon;

  @NonNull public final TextView titleText;

  /**
   * divider is typed as a plain View, so only the base View API is available through this field
   * without a cast.
   */
  @NonNull public final View divider;

  @NonNull public final ViewPager2 pager;

  public PagerScreenBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout container,
      @NonNull TabLayout tabLayout,
      @NonNull AppCompatImageView icon,
      @NonNull TextView titleText,
      @NonNull View divider,
      @NonNull ViewPager2 pager) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.tabLayout = tabLayout;
    this.icon = icon;
    this.titleText = titleText;
    this.divider = divider;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
