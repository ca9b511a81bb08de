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

/**
 * Binding for one media list row. inflate builds it from R.layout.adapter_media_item and throws if
 * any expected child is absent.
 */
public final class AdapterMediaItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final TextView duration;

  @NonNull
  public final AppCompatTextView fileLength;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final AppCompatImageView moreOption;

  @NonNull
  public final AppCompatImageView thumbIcon;

  @NonNull
  public final RoundedImageView thumbnail;

  @NonNull
  public final RoundedImageView thumbnailDefault;

  /**
   * Parameter order differs from field order. thumbnail and thumbnailDefault share a type, as do
   * thumbIcon and moreOption, so swapped arguments compile.
   */
  public AdapterMediaItemBinding(@NonNull final LinearLayoutCompat rootView,
      @NonNull final AppCompatCheckBox checkbox, @NonNull final AppCompatImageView thumbIcon,
      @NonNull final AppCompatImageView moreOption, @NonNull final RoundedImageView thumbnail,
      @NonNull final RoundedImageView thumbnailDefault, @NonNull final TextView duration,
      @NonNull final AppCompatTextView fileLength, @NonNull final TextView fileName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.thumbIcon = thumbIcon;
    this.moreOption = moreOption;
    this.thumbnail = thumbnail;
    this.thumbnailDefault = thumbnailDefault;
    this.duration = duration;
    this.fileLength = fileLength;
    this.fileName = fileName;
  }

  /**
   * Inflates without attaching. parent only supplies layout params for the root, and the caller
   * must add the view itself. With a null parent, the root's layout_* attributes are dropped.
   */
  @NonNull
  public static AdapterMediaItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    final View rootView = inflater.inflate(R.layout.adapter_media_item, parent, false);
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Each lookup sets id before searching. A break therefore leaves id naming the first child, in
    // this order, that was not found.
    missingId: {
      id = R.id.cbSelected;
      final AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.ivMediaTypeThumb;
      final AppCompatImageView thumbIcon = ViewBindings.findChildViewById(rootView, id);
      if (thumbIcon == null) {
        break missingId;
      }

      id = R.id.ivMoreOption;
      final AppCompatImageView moreOption = ViewBindings.findChildViewById(rootView, id);
      if (moreOption == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      final RoundedImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.ivThumbnailDefault;
      final RoundedImageView thumbnailDefault = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailDefault == null) {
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

      // The cast assumes the layout root is a LinearLayoutCompat. Any other root type throws
      // ClassCastException here.
      return new AdapterMediaItemBinding((LinearLayoutCompat) rootView, checkbox, thumbIcon,
          moreOption, thumbnail, thumbnailDefault, duration, fileLength, fileName);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
