/*
 * Binds a LinearLayoutCompat row and one text view, exposing both as final fields and returning
 * the row from getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class TextPairItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView textView;

  // extraTextView is accepted but not kept.
  public TextPairItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView extraTextView, @NonNull TextView textView) {
    // The parameter order puts extraTextView before textView, so callers must pass the view to
    // keep as the last argument.
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
