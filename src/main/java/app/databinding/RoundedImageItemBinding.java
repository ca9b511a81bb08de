/*
 * Holds a layout rooted in a LinearLayoutCompat: a plain image view, two RoundedImageView images,
 * an inner info row and three text views, all set once by the constructor. No lookup happens here,
 * so callers supply each view. getRoot returns root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class RoundedImageItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final RoundedImageView coverImage;

    @NonNull
    public final LinearLayoutCompat infoRow;

    @NonNull
    public final TextView titleText;

    /**
     * subtitleText alone is an AppCompatTextView; titleText and durationText are plain TextView.
     * An AppCompatTextView would also be accepted in their slots.
     */
    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final TextView durationText;

    /**
     * avatarImage and coverImage share the RoundedImageView type, and root and infoRow share
     * LinearLayoutCompat. Swaps within either pair compile silently, so argument order decides the
     * mapping.
     */
    public RoundedImageItemBinding(
            @NonNull LinearLayoutCompat root,
            @NonNull AppCompatImageView imageView,
            @NonNull RoundedImageView avatarImage,
            @NonNull RoundedImageView coverImage,
            @NonNull LinearLayoutCompat infoRow,
            @NonNull TextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull TextView durationText) {
        this.root = root;
        this.imageView = imageView;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.infoRow = infoRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
