/*
 * Wraps a search card and its editable input, so callers can read the text or listen to it through
 * the input field; the card is what getRoot returns.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatEditText input;

  public ItemSearchBinding(@NonNull final CardView rootView, @NonNull final AppCompatEditText input,
      @NonNull final TextView placeholder, @NonNull final TextView hint) {
    this.rootView = rootView;
    this.input = input;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
