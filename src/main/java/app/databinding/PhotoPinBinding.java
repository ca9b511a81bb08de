/*
 * Holds a layout built on a ConstraintLayout root: a DialogConfirmPIN view, two icons, a zoomable
 * PhotoView and a caption, all assigned once by the constructor. No lookup happens here, so the
 * caller supplies each view. getRoot returns root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.dorvetor.freedownloadvideo.widget.dialogprivatelibrary.DialogConfirmPIN;

public final class PhotoPinBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final DialogConfirmPIN dialogPin;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final TextView captionText;

    /**
     * iconOne and iconTwo are adjacent parameters of one type, so their order alone decides which
     * field each icon fills. The remaining parameters each have a distinct declared type.
     */
    public PhotoPinBinding(
            @NonNull ConstraintLayout root,
            @NonNull DialogConfirmPIN dialogPin,
            @NonNull AppCompatImageView iconOne,
            @NonNull AppCompatImageView iconTwo,
            @NonNull PhotoView photoView,
            @NonNull TextView captionText) {
        this.root = root;
        this.dialogPin = dialogPin;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.photoView = photoView;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
