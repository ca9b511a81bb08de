/*
 * Binds a LinearLayoutCompat root holding an icon image, a badge image and a title text. iconImage
 * and badgeImage have the same type, so the constructor's argument order alone decides which field
 * gets which view. The fields never change after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatImageView badgeImage;

    @NonNull
    public final TextView titleText;

    public ImageTextBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull AppCompatImageView iconImage, @NonNull AppCompatImageView badgeImage, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The root returned here is the layout passed first to the constructor.
        return rootLayout;
    }

}
