/*
 * Binds a LinearLayoutCompat row and keeps two of its text views, placeholder and title, returning
 * the row from getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class TextRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView placeholder;

  @NonNull
  public final TextView title;

  // Only placeholder and title are kept; the other text views are accepted but not stored.
  public TextRowBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView actionView,
      @NonNull TextView closeIcon, @NonNull TextView leading, @NonNull TextView placeholder,
      @NonNull TextView subtitle, @NonNull TextView title) {
    // placeholder is the fourth of the six text parameters and title is the last. Since nothing
    // checks them, passing them in another order stores the wrong views.
    this.rootView = rootView;
    this.placeholder = placeholder;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
