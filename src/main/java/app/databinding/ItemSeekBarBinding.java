/*
 * Holds a card with an inner ConstraintLayout, a CustomSeekBar and a duration label, all supplied
 * by the caller. rootView is the outer card that getRoot returns, while root is the inner layout,
 * so they are different views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.freedownloadvideo.widget.CustomSeekBar;

public final class ItemSeekBarBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CustomSeekBar seekBar;

  @NonNull
  public final TextView duration;

  public ItemSeekBarBinding(@NonNull final CardView rootView, @NonNull final ConstraintLayout root,
      @NonNull final CustomSeekBar seekBar, @NonNull final TextView label,
      @NonNull final TextView duration) {
    this.rootView = rootView;
    this.root = root;
    this.seekBar = seekBar;
    this.duration = duration;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
