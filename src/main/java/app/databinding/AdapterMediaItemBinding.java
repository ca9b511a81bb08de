/*
 * Holds typed references to the views of one media list row, built either directly by the
 * constructor or by inflate, which inflates adapter_media_item and looks up each required child by
 * id. inflate checks the children in a fixed order and stops at the first absent one, turning its
 * resource name into a NullPointerException, so a binding is never returned with a null field.
 * getRoot hands back the row's root layout to whoever attaches it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.freedownloadvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class AdapterMediaItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatCheckBox cbSelected;

  /**
   * Bound to the tvDuration child; it is a plain TextView, while fileLength is the AppCompat
   * variant.
   */
  @NonNull
  public final TextView duration;

  @NonNull
  public final AppCompatTextView fileLength;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final AppCompatImageView ivMoreOption;

  /**
   * Bound to the child whose id is ivMediaTypeThumb, so the field name does not match the id it
   * comes from.
   */
  @NonNull
  public final AppCompatImageView thumbIcon;

  @NonNull
  public final RoundedImageView ivThumbnail;

  @NonNull
  public final RoundedImageView ivThumbnailDefault;

  /**
   * Parameter order differs from field order. ivThumbnail and ivThumbnailDefault share a type, as do
   * thumbIcon and ivMoreOption, so swapped arguments compile.
   */
  public AdapterMediaItemBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final AppCompatCheckBox cbSelected, @NonNull final AppCompatImageView thumbIcon,
      @NonNull final AppCompatImageView ivMoreOption, @NonNull final RoundedImageView ivThumbnail,
      @NonNull final RoundedImageView ivThumbnailDefault, @NonNull final TextView duration,
      @NonNull final AppCompatTextView fileLength, @NonNull final TextView fileName) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.thumbIcon = thumbIcon;
    this.ivMoreOption = ivMoreOption;
    this.ivThumbnail = ivThumbnail;
    this.ivThumbnailDefault = ivThumbnailDefault;
    this.duration = duration;
    this.fileLength = fileLength;
    this.fileName = fileName;
  }

  @NonNull
  public static AdapterMediaItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    // With a non-null parent the root's layout attributes are resolved against it; with null they
    // are dropped. attachToRoot is false, so the row is not added to parent here.
    final View rootView = inflater.inflate(R.layout.adapter_media_item, parent, false);
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call; the
    // label and the later String can share a name because Java keeps labels apart from variables.
    missingId: {
      // Lookup order decides which id is reported when several are absent: cbSelected is checked
      // first, so if both it and tvFileName are missing, only cbSelected is named.
      id = R.id.cbSelected;
      final AppCompatCheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.ivMediaTypeThumb;
      final AppCompatImageView thumbIcon = ViewBindings.findChildViewById(rootView, id);
      if (thumbIcon == null) {
        break missingId;
      }

      id = R.id.ivMoreOption;
      final AppCompatImageView ivMoreOption = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreOption == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      final RoundedImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.ivThumbnailDefault;
      final RoundedImageView ivThumbnailDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailDefault == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      final TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.tvFileLength;
      final AppCompatTextView fileLength = ViewBindings.findChildViewById(rootView, id);
      if (fileLength == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      final TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayoutCompat; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new AdapterMediaItemBinding((LinearLayoutCompat) rootView, cbSelected, thumbIcon,
          ivMoreOption, ivThumbnail, ivThumbnailDefault, duration, fileLength, fileName);
    }
    // Reached only after a break, when id holds the lookup that failed; getResourceName turns it
    // into package:type/name text for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same root each time; no new view is made.
    return rootView;
  }
}
