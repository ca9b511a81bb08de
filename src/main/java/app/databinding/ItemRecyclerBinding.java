/*
 * Keeps a row's root layout and its text view from the views passed in, so callers can set the
 * text through a field; getRoot returns the root for attaching.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ItemRecyclerBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView text;

  public ItemRecyclerBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final RecyclerView recyclerView, @NonNull final TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
