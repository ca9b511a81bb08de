/*
 * Binds the main screen's frame container, a Material bottom navigation bar and a ViewPager2;
 * getRoot returns the container. Nothing here links the bar's selected item to the pager's current
 * page, so that link has to be made by the code that uses the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainScreenBinding implements ViewBinding {
  @NonNull public final FrameLayout container;

  @NonNull public final BottomNavigationView bottomBarHome;

  @NonNull public final ViewPager2 pager;

  public MainScreenBinding(
      @NonNull FrameLayout container,
      @NonNull BottomNavigationView bottomBarHome,
      @NonNull ViewPager2 pager) {
    this.container = container;
    this.bottomBarHome = bottomBarHome;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return container;
  }
}
