/*
 * Binds a list screen whose LinearLayoutCompat root is returned by getRoot. Inside it are a frame
 * container, a top and a bottom bar, a list, a plain label and a badge text. The constructor just
 * stores these seven views in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {
  @NonNull public final LinearLayoutCompat rootLayout;

  @NonNull public final FrameLayout container;

  @NonNull public final LinearLayoutCompat topBar;

  @NonNull public final LinearLayoutCompat bottomBar;

  @NonNull public final RecyclerView list;

  @NonNull public final TextView label;

  /**
   * badge is an AppCompatTextView while label is a plain TextView, so code that needs AppCompat
   * text features must go through badge.
   */
  @NonNull public final AppCompatTextView badge;

  public ListScreenBinding(
      @NonNull LinearLayoutCompat rootLayout,
      @NonNull FrameLayout container,
      @NonNull LinearLayoutCompat topBar,
      @NonNull LinearLayoutCompat bottomBar,
      @NonNull RecyclerView list,
      @NonNull TextView label,
      @NonNull AppCompatTextView badge) {
    this.rootLayout = rootLayout;
    this.container = container;
    // topBar and bottomBar are the same type, so the third and fourth constructor arguments must
    // stay in this order.
    this.topBar = topBar;
    this.bottomBar = bottomBar;
    this.list = list;
    this.label = label;
    this.badge = badge;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
