/*
 * Gives typed access to a gallery screen: a LinearLayoutCompat root, five image icons, a list and
 * a title. All are set once in the constructor and are final, so they are never reassigned
 * afterwards. getRoot returns the root layout that contains them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class GalleryScreenBinding implements ViewBinding {
  @NonNull public final LinearLayoutCompat rootLayout;

  @NonNull public final AppCompatImageView iconFirst;

  @NonNull public final AppCompatImageView iconSecond;

  @NonNull public final AppCompatImageView iconThird;

  @NonNull public final AppCompatImageView iconFourth;

  @NonNull public final AppCompatImageView iconFifth;

  @NonNull public final RecyclerView list;

  @NonNull public final AppCompatTextView titleText;

  public GalleryScreenBinding(
      @NonNull LinearLayoutCompat rootLayout,
      @NonNull AppCompatImageView iconFirst,
      @NonNull AppCompatImageView iconSecond,
      @NonNull AppCompatImageView iconThird,
      @NonNull AppCompatImageView iconFourth,
      @NonNull AppCompatImageView iconFifth,
      @NonNull RecyclerView list,
      @NonNull AppCompatTextView titleText) {
    // Parameters are stored in declaration order. Swapping two of the same-typed icon arguments at
    // the call site would still compile but bind the wrong views, since nothing here checks ids.
    this.rootLayout = rootLayout;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.iconFifth = iconFifth;
    this.list = list;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
