/*
 * Gathers typed references for a FrameLayout item made of a flag image view, a language name
 * label, an inner FrameLayout and a radio image view. The constructor stores the five views it is
 * given without lookup or checks, and getRoot exposes the outer frame.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a FrameLayout item. frame is a second FrameLayout field, separate from rootView,
 * and getRoot returns rootView, not frame.
 */
public final class FrameItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView flagImageView;

  @NonNull
  public final AppCompatTextView langNameLabel;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatImageView radioImageView;

  /**
   * Callers must pass the outer and inner FrameLayouts in this order. Both have the same type, so
   * swapping them compiles and silently stores each in the other's field.
   */
  public FrameItemBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView flagImageView,
      @NonNull AppCompatTextView langNameLabel, @NonNull FrameLayout frame,
      @NonNull AppCompatImageView radioImageView) {
    this.rootView = rootView;
    this.flagImageView = flagImageView;
    this.langNameLabel = langNameLabel;
    this.frame = frame;
    this.radioImageView = radioImageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
