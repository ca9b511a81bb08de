/*
 * Binds a result screen inside a LinearLayoutCompat root: a frame container, four icons, a list
 * and two text views. The constructor assigns each parameter to the field of the same name and
 * does nothing more. getRoot returns the root layout, so the whole screen can be attached at once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ResultScreenBinding implements ViewBinding {
  @NonNull public final LinearLayoutCompat rootLayout;

  @NonNull public final FrameLayout container;

  @NonNull public final AppCompatImageView iconOne;

  @NonNull public final AppCompatImageView iconTwo;

  @NonNull public final AppCompatImageView iconThree;

  @NonNull public final AppCompatImageView iconFour;

  @NonNull public final RecyclerView list;

  @NonNull public final TextView firstText;

  @NonNull public final TextView secondText;

  public ResultScreenBinding(
      @NonNull LinearLayoutCompat rootLayout,
      @NonNull FrameLayout container,
      @NonNull AppCompatImageView iconOne,
      @NonNull AppCompatImageView iconTwo,
      @NonNull AppCompatImageView iconThree,
      @NonNull AppCompatImageView iconFour,
      @NonNull RecyclerView list,
      @NonNull TextView firstText,
      @NonNull TextView secondText) {
    // The four icon parameters share one type, as do the two text views. A caller that reorders
    // these arguments gets the wrong views bound without any compile error.
    this.rootLayout = rootLayout;
    this.container = container;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.list = list;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
