/*
 * Keeps typed references to a list row under a LinearLayoutCompat root. The row holds a check box,
 * two AppCompatImageViews, two RoundedImageViews, a ProgressBar and three text views. The
 * constructor copies each argument into the final field of the same name. Several arguments share
 * a type, so their order decides the mapping. Callers update the progress bar and texts through
 * these fields, and getRoot is the view that gets attached.
 */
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

public final class VideoItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    /**
     * Despite its prefix, this field is an AppCompatCheckBox, so check-state methods apply to it.
     */
    @NonNull
    public final AppCompatCheckBox ivChecked;

    @NonNull
    public final AppCompatImageView ivPauseOrResume;

    @NonNull
    public final AppCompatImageView ivRemove;

    @NonNull
    public final RoundedImageView ivThumbnail;

    @NonNull
    public final RoundedImageView ivThumbnailHolder;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvStatusOrSpeed;

    public VideoItemBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull AppCompatCheckBox ivChecked, @NonNull AppCompatImageView ivPauseOrResume, @NonNull AppCompatImageView ivRemove, @NonNull RoundedImageView ivThumbnail, @NonNull RoundedImageView ivThumbnailHolder, @NonNull ProgressBar progressBar, @NonNull TextView tvFileName, @NonNull TextView tvProgress, @NonNull TextView tvStatusOrSpeed) {
        this.rootLayout = rootLayout;
        this.ivChecked = ivChecked;
        this.ivPauseOrResume = ivPauseOrResume;
        this.ivRemove = ivRemove;
        // ivThumbnail and ivThumbnailHolder are both RoundedImageView, so swapping them in the
        // call compiles but switches their roles.
        this.ivThumbnail = ivThumbnail;
        this.ivThumbnailHolder = ivThumbnailHolder;
        this.progressBar = progressBar;
        // tvFileName, tvProgress and tvStatusOrSpeed are all TextView, and the order of the last
        // three arguments decides which one shows what.
        this.tvFileName = tvFileName;
        this.tvProgress = tvProgress;
        this.tvStatusOrSpeed = tvStatusOrSpeed;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
