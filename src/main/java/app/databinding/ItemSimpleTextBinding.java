/*
 * Pairs a row layout with one text view so a list can set the label text through a field; both
 * come from the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemSimpleTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView label;

  public ItemSimpleTextBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
