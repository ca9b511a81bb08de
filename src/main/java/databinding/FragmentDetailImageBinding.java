/*
 * Holds the image-detail screen's views: a ConstraintLayout root, a PIN confirmation view, back
 * and option buttons, a zoomable PhotoView and a title. Here the root is a public field as well as
 * the result of getRoot, so code can reach it either way. The constructor only stores its six
 * non-null arguments.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.freedownloadvideo.widget.dialogprivatelibrary.DialogConfirmPIN;
import com.github.chrisbanes.photoview.PhotoView;

/** The views of fragment_detail_image that ImageDetailFragment binds. */
public final class FragmentDetailImageBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final DialogConfirmPIN framePIN;
    @NonNull public final AppCompatImageView ivBack;
    @NonNull public final AppCompatImageView ivOption;
    @NonNull public final PhotoView ivPhoto;
    @NonNull public final TextView tvTitle;

    public FragmentDetailImageBinding(@NonNull ConstraintLayout root, @NonNull DialogConfirmPIN framePIN, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivOption, @NonNull PhotoView ivPhoto, @NonNull TextView tvTitle) {
        this.root = root;
        this.framePIN = framePIN;
        this.ivBack = ivBack;
        this.ivOption = ivOption;
        this.ivPhoto = ivPhoto;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
