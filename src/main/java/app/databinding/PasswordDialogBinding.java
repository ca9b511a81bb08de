/*
 * Inflates the dialog_enter_private_pass layout and binds its PIN-pad views: back, backspace and
 * reset icons, four password images, digit keys 0 to 9, two titles and a forgot-PIN label. The
 * static inflate method checks a fixed list of ids one by one, keeping the id it is trying so that
 * a missing view is named in the thrown exception. Some container views are looked up only to
 * prove they exist and are then dropped. Once every view is found, it builds the binding, adds the
 * root to the parent if one was given, and returns it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.freedownloadvideo.R;

/**
 * All public fields are final and set once by the constructor. dots is a second name for
 * lnEdtPassword rather than a separate view, so both fields point at one LinearLayoutCompat.
 */
public final class PasswordDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBackspace;

  @NonNull
  public final AppCompatImageView ivPassWord1;

  @NonNull
  public final AppCompatImageView ivPassWord2;

  @NonNull
  public final AppCompatImageView ivPassWord3;

  @NonNull
  public final AppCompatImageView ivPassWord4;

  @NonNull
  public final AppCompatImageView ivReset;

  @NonNull
  public final LinearLayoutCompat lnEdtPassword;

  /** The row of PIN dots, which shakes on a wrong entry. */
  @NonNull
  public final LinearLayoutCompat dots;

  @NonNull
  public final TextView tvForgotPIN;

  @NonNull
  public final TextView tvNumber0;

  @NonNull
  public final TextView tvNumber1;

  @NonNull
  public final TextView tvNumber2;

  @NonNull
  public final TextView tvNumber3;

  @NonNull
  public final TextView tvNumber4;

  @NonNull
  public final TextView tvNumber5;

  @NonNull
  public final TextView tvNumber6;

  @NonNull
  public final TextView tvNumber7;

  @NonNull
  public final TextView tvNumber8;

  @NonNull
  public final TextView tvNumber9;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleActionbar;

  /**
   * There is no dots parameter; dots is filled from lnEdtPassword. So, besides rootView, the
   * constructor takes 21 views while the class has 22 fields.
   */
  public PasswordDialogBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBackspace,
      @NonNull AppCompatImageView ivPassWord1, @NonNull AppCompatImageView ivPassWord2,
      @NonNull AppCompatImageView ivPassWord3, @NonNull AppCompatImageView ivPassWord4,
      @NonNull AppCompatImageView ivReset, @NonNull LinearLayoutCompat lnEdtPassword,
      @NonNull TextView tvForgotPIN,
      @NonNull TextView tvNumber0, @NonNull TextView tvNumber1, @NonNull TextView tvNumber2,
      @NonNull TextView tvNumber3, @NonNull TextView tvNumber4, @NonNull TextView tvNumber5,
      @NonNull TextView tvNumber6, @NonNull TextView tvNumber7, @NonNull TextView tvNumber8,
      @NonNull TextView tvNumber9, @NonNull TextView tvTitle, @NonNull TextView tvTitleActionbar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBackspace = ivBackspace;
    this.ivPassWord1 = ivPassWord1;
    this.ivPassWord2 = ivPassWord2;
    this.ivPassWord3 = ivPassWord3;
    this.ivPassWord4 = ivPassWord4;
    this.ivReset = ivReset;
    this.lnEdtPassword = lnEdtPassword;
    // Makes dots the same object as lnEdtPassword, so a change made through either field, such as
    // visibility or an animation, shows on both.
    this.dots = lnEdtPassword;
    this.tvForgotPIN = tvForgotPIN;
    this.tvNumber0 = tvNumber0;
    this.tvNumber1 = tvNumber1;
    this.tvNumber2 = tvNumber2;
    this.tvNumber3 = tvNumber3;
    this.tvNumber4 = tvNumber4;
    this.tvNumber5 = tvNumber5;
    this.tvNumber6 = tvNumber6;
    this.tvNumber7 = tvNumber7;
    this.tvNumber8 = tvNumber8;
    this.tvNumber9 = tvNumber9;
    this.tvTitle = tvTitle;
    this.tvTitleActionbar = tvTitleActionbar;
  }

  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The layout is inflated with attachToRoot false, so every lookup runs on a detached tree.
    // Attaching happens only after all checks pass, so a missing view never leaves a half-bound
    // layout inside parent.
    View rootView = inflater.inflate(R.layout.dialog_enter_private_pass, parent, false);
    // id must be assigned before each findChildViewById, so that the error path after the block
    // reports the view that was actually missing.
    int id;
    // Each lookup breaks out of this labeled block on null. Reaching the return at the end of the
    // block means every listed view was found.
    missingId: {
      // Some views are only required to exist; they are not kept in the binding.
      id = R.id.actionBar;
      LinearLayoutCompat actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackspace;
      AppCompatImageView ivBackspace = ViewBindings.findChildViewById(rootView, id);
      if (ivBackspace == null) {
        break missingId;
      }

      id = R.id.ivIconLock;
      AppCompatImageView ivIconLock = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLock == null) {
        break missingId;
      }

      id = R.id.ivPassWord1;
      AppCompatImageView ivPassWord1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPassWord1 == null) {
        break missingId;
      }

      id = R.id.ivPassWord2;
      AppCompatImageView ivPassWord2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPassWord2 == null) {
        break missingId;
      }

      id = R.id.ivPassWord3;
      AppCompatImageView ivPassWord3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPassWord3 == null) {
        break missingId;
      }

      id = R.id.ivPassWord4;
      AppCompatImageView ivPassWord4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPassWord4 == null) {
        break missingId;
      }

      id = R.id.ivReset;
      AppCompatImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.lnEdtPassword;
      LinearLayoutCompat lnEdtPassword = ViewBindings.findChildViewById(rootView, id);
      if (lnEdtPassword == null) {
        break missingId;
      }

      // The keypad row containers, lnNumber through lnNumberOp, are checked in this order.
      // Removing any of them from the layout makes inflate throw, even though the binding never
      // exposes them.
      id = R.id.lnNumber;
      LinearLayoutCompat lnNumber = ViewBindings.findChildViewById(rootView, id);
      if (lnNumber == null) {
        break missingId;
      }

      id = R.id.lnNumber123;
      LinearLayoutCompat lnNumber123 = ViewBindings.findChildViewById(rootView, id);
      if (lnNumber123 == null) {
        break missingId;
      }

      id = R.id.lnNumber456;
      LinearLayoutCompat lnNumber456 = ViewBindings.findChildViewById(rootView, id);
      if (lnNumber456 == null) {
        break missingId;
      }

      id = R.id.lnNumber789;
      LinearLayoutCompat lnNumber789 = ViewBindings.findChildViewById(rootView, id);
      if (lnNumber789 == null) {
        break missingId;
      }

      id = R.id.lnNumberOp;
      LinearLayoutCompat lnNumberOp = ViewBindings.findChildViewById(rootView, id);
      if (lnNumberOp == null) {
        break missingId;
      }

      id = R.id.tvForgotPIN;
      TextView tvForgotPIN = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPIN == null) {
        break missingId;
      }

      // The digit keys are checked from 0 to 9. If tvNumber3 and tvNumber7 were both absent, the
      // message would name only tvNumber3, because the first failure breaks out.
      id = R.id.tvNumber0;
      TextView tvNumber0 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber0 == null) {
        break missingId;
      }

      id = R.id.tvNumber1;
      TextView tvNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber1 == null) {
        break missingId;
      }

      id = R.id.tvNumber2;
      TextView tvNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber2 == null) {
        break missingId;
      }

      id = R.id.tvNumber3;
      TextView tvNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber3 == null) {
        break missingId;
      }

      id = R.id.tvNumber4;
      TextView tvNumber4 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber4 == null) {
        break missingId;
      }

      id = R.id.tvNumber5;
      TextView tvNumber5 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber5 == null) {
        break missingId;
      }

      id = R.id.tvNumber6;
      TextView tvNumber6 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber6 == null) {
        break missingId;
      }

      id = R.id.tvNumber7;
      TextView tvNumber7 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber7 == null) {
        break missingId;
      }

      id = R.id.tvNumber8;
      TextView tvNumber8 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber8 == null) {
        break missingId;
      }

      id = R.id.tvNumber9;
      TextView tvNumber9 = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber9 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleActionbar;
      TextView tvTitleActionbar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleActionbar == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, and lnEdtPassword passed once also becomes
      // dots. rootView is cast to LinearLayoutCompat, which throws ClassCastException if the
      // layout's root is any other type.
      PasswordDialogBinding binding = new PasswordDialogBinding((LinearLayoutCompat) rootView,
          ivBack, ivBackspace,
          ivPassWord1, ivPassWord2, ivPassWord3, ivPassWord4, ivReset, lnEdtPassword,
          tvForgotPIN, tvNumber0,
          tvNumber1, tvNumber2, tvNumber3, tvNumber4, tvNumber5, tvNumber6, tvNumber7, tvNumber8,
          tvNumber9, tvTitle, tvTitleActionbar);
      // The inflated layout is attached to the parent, when one is given, once every view is found.
      if (parent != null) {
        // The freshly inflated root has no parent yet, so addView accepts it and places it after
        // the parent's existing children.
        parent.addView(rootView);
      }
      // When parent was non-null, the caller receives a binding whose root is already attached.
      // Adding getRoot() to a parent again would fail, because a view can have only one parent.
      return binding;
    }
    // Reached only through a break. getResourceName turns the last id tried into its full
    // package:type/entry name; for example, an absent ivReset is reported under that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayoutCompat root, which after inflate with a parent is already that
    // parent's child.
    return rootView;
  }
}
