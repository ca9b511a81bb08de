/*
 * Binds a LinearLayoutCompat root holding two image icons and a list. The four views are passed in
 * and stored as they are, and getRoot returns the root. The list needs an adapter and layout
 * manager from the caller before it shows anything.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ThumbnailListBinding implements ViewBinding {
  @NonNull public final LinearLayoutCompat rootLayout;

  @NonNull public final AppCompatImageView iconOne;

  @NonNull public final AppCompatImageView iconTwo;

  @NonNull public final RecyclerView list;

  public ThumbnailListBinding(
      @NonNull LinearLayoutCompat rootLayout,
      @NonNull AppCompatImageView iconOne,
      @NonNull AppCompatImageView iconTwo,
      @NonNull RecyclerView list) {
    this.rootLayout = rootLayout;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.list = list;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
