/*
 * Builds and holds the views of a popup options card. inflate loads popup_more_option_library with
 * no parent and looks up each required child in a fixed order. It then either constructs the
 * binding from eight option rows or throws a NullPointerException naming the first missing id. The
 * constructor can also be called directly with views found elsewhere, and getRoot returns the card
 * for the caller to attach.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.freedownloadvideo.R;

public final class PopupMoreOptionLibraryBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayoutCompat lnAddToPrivate;

  @NonNull
  public final LinearLayoutCompat lnConvertAudio;

  /**
   * Filled from the child with id lnDelete; unlike most fields here, the field name drops the ln
   * prefix that the id has.
   */
  @NonNull
  public final LinearLayoutCompat delete;

  /**
   * Filled from the child with id lnDownloadPath, again without the ln prefix.
   */
  @NonNull
  public final LinearLayoutCompat downloadPath;

  @NonNull
  public final LinearLayoutCompat lnGotoPage;

  @NonNull
  public final LinearLayoutCompat lnRename;

  @NonNull
  public final LinearLayoutCompat lnShare;

  @NonNull
  public final LinearLayoutCompat lnUnlock;

  /**
   * All eight rows lnShare one type, so argument order is the only thing tying each field to its
   * view.
   */
  public PopupMoreOptionLibraryBinding(@NonNull final CardView rootView,
      @NonNull final LinearLayoutCompat lnAddToPrivate,
      @NonNull final LinearLayoutCompat lnConvertAudio, @NonNull final LinearLayoutCompat delete,
      @NonNull final LinearLayoutCompat downloadPath, @NonNull final LinearLayoutCompat lnGotoPage,
      @NonNull final LinearLayoutCompat lnRename, @NonNull final LinearLayoutCompat lnShare,
      @NonNull final LinearLayoutCompat lnUnlock) {
    this.rootView = rootView;
    this.lnAddToPrivate = lnAddToPrivate;
    this.lnConvertAudio = lnConvertAudio;
    this.delete = delete;
    this.downloadPath = downloadPath;
    this.lnGotoPage = lnGotoPage;
    this.lnRename = lnRename;
    this.lnShare = lnShare;
    this.lnUnlock = lnUnlock;
  }

  @NonNull
  public static PopupMoreOptionLibraryBinding inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent the root's own layout attributes are dropped, because there is nothing to
    // resolve them against, and attachToRoot false leaves the card detached.
    final View rootView = inflater.inflate(R.layout.popup_more_option_library, null, false);
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Each failed lookup breaks out of this block past the constructor call, leaving id set to the
    // view just tried.
    missingId: {
      // ivIcon is checked first, so a layout missing both it and any option row reports ivIcon.
      id = R.id.ivIcon;
      final AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.lnAddToPrivate;
      final LinearLayoutCompat lnAddToPrivate = ViewBindings.findChildViewById(rootView, id);
      if (lnAddToPrivate == null) {
        break missingId;
      }

      id = R.id.lnConvertAudio;
      final LinearLayoutCompat lnConvertAudio = ViewBindings.findChildViewById(rootView, id);
      if (lnConvertAudio == null) {
        break missingId;
      }

      id = R.id.lnDelete;
      final LinearLayoutCompat delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.lnDownloadPath;
      final LinearLayoutCompat downloadPath = ViewBindings.findChildViewById(rootView, id);
      if (downloadPath == null) {
        break missingId;
      }

      id = R.id.lnGotoPage;
      final LinearLayoutCompat lnGotoPage = ViewBindings.findChildViewById(rootView, id);
      if (lnGotoPage == null) {
        break missingId;
      }

      id = R.id.lnRename;
      final LinearLayoutCompat lnRename = ViewBindings.findChildViewById(rootView, id);
      if (lnRename == null) {
        break missingId;
      }

      id = R.id.lnShare;
      final LinearLayoutCompat lnShare = ViewBindings.findChildViewById(rootView, id);
      if (lnShare == null) {
        break missingId;
      }

      id = R.id.lnUnlock;
      final LinearLayoutCompat lnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (lnUnlock == null) {
        break missingId;
      }

      // tvTitle is checked last; it must also exist before a binding is returned.
      id = R.id.tvTitle;
      final TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a CardView root; any other root type throws ClassCastException instead
      // of the missing-view error.
      return new PopupMoreOptionLibraryBinding((CardView) rootView, lnAddToPrivate, lnConvertAudio,
          delete, downloadPath, lnGotoPage, lnRename, lnShare, lnUnlock);
    }
    // Reached only after a break; getResourceName turns id into package:type/name text for the
    // message, so a missing lnRename gives a name ending in id/lnRename.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
