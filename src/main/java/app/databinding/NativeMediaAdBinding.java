/*
 * Inflates the adapter_ad_native_media layout and wraps its FrameLayout root; no child views are
 * bound.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.freedownloadvideo.R;

public final class NativeMediaAdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public NativeMediaAdBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static NativeMediaAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The root is inflated detached from parent, so the caller must add it where it is needed.
    View rootView = inflater.inflate(R.layout.adapter_ad_native_media, parent, false);
    // A null result fails here with the message rootView, before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a FrameLayout.
    return new NativeMediaAdBinding((FrameLayout) rootView);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
