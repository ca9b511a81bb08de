package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * View references for one video row with a checkbox, several images, a progress bar and three text
 * labels. Each field is final, so a binding stays tied to the row it was built for; showing new
 * data means updating these views.
 */
public final class VideoItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final AppCompatImageView thumbnailImage;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final RoundedImageView posterImage;

    @NonNull
    public final RoundedImageView coverImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView authorText;

    @NonNull
    public final TextView durationText;

    /**
     * Each argument is stored in the field of the same name, in declaration order.
     */
    public VideoItemBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull AppCompatCheckBox checkBox, @NonNull AppCompatImageView thumbnailImage, @NonNull AppCompatImageView avatarImage, @NonNull RoundedImageView posterImage, @NonNull RoundedImageView coverImage, @NonNull ProgressBar progressBar, @NonNull TextView titleText, @NonNull TextView authorText, @NonNull TextView durationText) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.thumbnailImage = thumbnailImage;
        this.avatarImage = avatarImage;
        this.posterImage = posterImage;
        this.coverImage = coverImage;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.authorText = authorText;
        this.durationText = durationText;
    }

    /**
     * Returns the outer LinearLayoutCompat, the view handed out as the row.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
