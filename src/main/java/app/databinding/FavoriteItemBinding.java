/*
 * Inflates the adapter_favorite_item_2 layout and binds its two rounded image views and its title
 * text view into final fields. The static inflate method looks up each child by id in a fixed
 * order, and the first one it cannot find makes it throw. Only when all three are present does it
 * build the binding, whose getRoot returns the layout's LinearLayoutCompat root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.freedownloadvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FavoriteItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RoundedImageView ivWebsite;

  @NonNull
  public final RoundedImageView ivWebsite2;

  @NonNull
  public final TextView tvTitleWebsite;

  public FavoriteItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RoundedImageView ivWebsite, @NonNull RoundedImageView ivWebsite2,
      @NonNull TextView tvTitleWebsite) {
    this.rootView = rootView;
    this.ivWebsite = ivWebsite;
    this.ivWebsite2 = ivWebsite2;
    this.tvTitleWebsite = tvTitleWebsite;
  }

  @NonNull
  public static FavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the inflated view is not added to parent. The parent only supplies
    // layout params, and the caller must attach the returned root itself.
    View rootView = inflater.inflate(R.layout.adapter_favorite_item_2, parent, false);
    int id;
    // id is set before each lookup, so when a break leaves this block it still names the view that
    // was missing.
    missingId: {
      id = R.id.ivWebsite;
      RoundedImageView ivWebsite = ViewBindings.findChildViewById(rootView, id);
      if (ivWebsite == null) {
        break missingId;
      }

      id = R.id.ivWebsite2;
      RoundedImageView ivWebsite2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWebsite2 == null) {
        break missingId;
      }

      id = R.id.tvTitleWebsite;
      TextView tvTitleWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleWebsite == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new FavoriteItemBinding((LinearLayoutCompat) rootView, ivWebsite, ivWebsite2,
          tvTitleWebsite);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
