/*
 * Binds a layout whose root is a LinearLayoutCompat holding three icons, a title and a container.
 * It can build itself: bind looks up each child by id under the given view and hands them to the
 * constructor, which stores them in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.freedownloadvideo.R;

public final class ItemRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final TextView tvTitle;

    /**
     * The constructor fills these from iconOne, iconTwo and iconThree in that order, so argument
     * position decides which name each icon gets.
     */
    @NonNull
    public final AppCompatImageView ivBack, ivListVideo, ivMore;

    @NonNull
    public final LinearLayoutCompat container;

    public ItemRowBinding(
            @NonNull LinearLayoutCompat root,
            @NonNull AppCompatImageView iconOne,
            @NonNull AppCompatImageView iconTwo,
            @NonNull AppCompatImageView iconThree,
            @NonNull TextView textView,
            @NonNull LinearLayoutCompat container) {
        this.root = root;
        this.ivBack = iconOne;
        this.ivListVideo = iconTwo;
        this.ivMore = iconThree;
        this.tvTitle = textView;
        this.container = container;
    }

    @NonNull
    public static ItemRowBinding bind(@NonNull View view) {
        // The given view must itself be a LinearLayoutCompat, or the cast throws
        // ClassCastException. findViewById returns null for an id absent from the view's subtree,
        // and no check follows, so such a field ends up null.
        return new ItemRowBinding((LinearLayoutCompat) view, view.findViewById(R.id.ivBack), view.findViewById(R.id.ivListVideo),
                view.findViewById(R.id.ivMore), view.findViewById(R.id.tvTitle), view.findViewById(R.id.container));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
