/*
 * Gives typed access to a menu card's header and six action rows, all passed in by the caller;
 * nothing is inflated or looked up here. getRoot returns the card for attaching to a parent.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemCardMenuBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayoutCompat actionAdd;

  @NonNull
  public final LinearLayoutCompat actionDelete;

  @NonNull
  public final LinearLayoutCompat actionInfo;

  @NonNull
  public final LinearLayoutCompat actionMove;

  @NonNull
  public final LinearLayoutCompat actionRename;

  @NonNull
  public final LinearLayoutCompat actionShare;

  @NonNull
  public final LinearLayoutCompat header;

  /**
   * All seven rows share one type, so the alphabetical argument order, with header last, is the
   * only thing tying each view to its field; a misordered call still compiles.
   */
  public ItemCardMenuBinding(@NonNull final CardView rootView,
      @NonNull final LinearLayoutCompat actionAdd, @NonNull final LinearLayoutCompat actionDelete,
      @NonNull final LinearLayoutCompat actionInfo, @NonNull final LinearLayoutCompat actionMove,
      @NonNull final LinearLayoutCompat actionRename, @NonNull final LinearLayoutCompat actionShare,
      @NonNull final LinearLayoutCompat header) {
    this.rootView = rootView;
    this.actionAdd = actionAdd;
    this.actionDelete = actionDelete;
    this.actionInfo = actionInfo;
    this.actionMove = actionMove;
    this.actionRename = actionRename;
    this.actionShare = actionShare;
    this.header = header;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
