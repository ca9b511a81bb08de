/*
 * Binds one selectable row inside a constraint-layout root: a checkbox, a frame container, an
 * icon, a nested list and a text. The fields are set once. Check state and click handling are not
 * wired here, so the code that binds a row must read and set checkBox itself.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SelectableItemBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final AppCompatCheckBox checkBox;

  @NonNull public final FrameLayout container;

  @NonNull public final AppCompatImageView icon;

  /**
   * Each row holds its own RecyclerView, and that list needs its own adapter and layout manager
   * from the caller before it shows any items.
   */
  @NonNull public final RecyclerView list;

  @NonNull public final TextView text;

  public SelectableItemBinding(
      @NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatCheckBox checkBox,
      @NonNull FrameLayout container,
      @NonNull AppCompatImageView icon,
      @NonNull RecyclerView list,
      @NonNull TextView text) {
    this.rootLayout = rootLayout;
    this.checkBox = checkBox;
    this.container = container;
    this.icon = icon;
    this.list = list;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
