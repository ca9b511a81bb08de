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

/**
 * Binding for a popup card with eight option rows. inflate builds it from
 * R.layout.popup_more_option_library and throws if any child it checks is absent.
 */
public final class PopupMoreOptionLibraryBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayoutCompat addToPrivate;

  @NonNull
  public final LinearLayoutCompat convertAudio;

  @NonNull
  public final LinearLayoutCompat delete;

  @NonNull
  public final LinearLayoutCompat downloadPath;

  @NonNull
  public final LinearLayoutCompat gotoPage;

  @NonNull
  public final LinearLayoutCompat rename;

  @NonNull
  public final LinearLayoutCompat share;

  @NonNull
  public final LinearLayoutCompat unlock;

  /**
   * All eight rows share one type, so argument order is the only thing tying each field to its
   * view.
   */
  public PopupMoreOptionLibraryBinding(@NonNull final CardView rootView,
      @NonNull final LinearLayoutCompat addToPrivate,
      @NonNull final LinearLayoutCompat convertAudio, @NonNull final LinearLayoutCompat delete,
      @NonNull final LinearLayoutCompat downloadPath, @NonNull final LinearLayoutCompat gotoPage,
      @NonNull final LinearLayoutCompat rename, @NonNull final LinearLayoutCompat share,
      @NonNull final LinearLayoutCompat unlock) {
    this.rootView = rootView;
    this.addToPrivate = addToPrivate;
    this.convertAudio = convertAudio;
    this.delete = delete;
    this.downloadPath = downloadPath;
    this.gotoPage = gotoPage;
    this.rename = rename;
    this.share = share;
    this.unlock = unlock;
  }

  @NonNull
  public static PopupMoreOptionLibraryBinding inflate(@NonNull final LayoutInflater inflater) {
    final View rootView = inflater.inflate(R.layout.popup_more_option_library, null, false);
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Lookups run in this order and set id first, so the error names the first missing child.
    // ivIcon and tvTitle must exist too, or inflate throws.
    missingId: {
      id = R.id.ivIcon;
      final AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.lnAddToPrivate;
      final LinearLayoutCompat addToPrivate = ViewBindings.findChildViewById(rootView, id);
      if (addToPrivate == null) {
        break missingId;
      }

      id = R.id.lnConvertAudio;
      final LinearLayoutCompat convertAudio = ViewBindings.findChildViewById(rootView, id);
      if (convertAudio == null) {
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
      final LinearLayoutCompat gotoPage = ViewBindings.findChildViewById(rootView, id);
      if (gotoPage == null) {
        break missingId;
      }

      id = R.id.lnRename;
      final LinearLayoutCompat rename = ViewBindings.findChildViewById(rootView, id);
      if (rename == null) {
        break missingId;
      }

      id = R.id.lnShare;
      final LinearLayoutCompat share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.lnUnlock;
      final LinearLayoutCompat unlock = ViewBindings.findChildViewById(rootView, id);
      if (unlock == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      final TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CardView. Any other root type throws
      // ClassCastException.
      return new PopupMoreOptionLibraryBinding((CardView) rootView, addToPrivate, convertAudio,
          delete, downloadPath, gotoPage, rename, share, unlock);
    }
    // Reached only through a break. The NullPointerException carries the full resource name of the
    // missing id.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
