/*
 * Holds references to views of the choose-private layout so code reaches them as typed fields
 * instead of id lookups. It has no inflate or bind method of its own. The constructor just stores
 * ten views that the caller must already have found, all marked non-null. Every field is final, so
 * a binding cannot be re-pointed after construction. getRoot hands back the LinearLayoutCompat
 * root typed as a plain View.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding for R.layout.activity_choose_private, built by ChoosePrivateActivity.inflateBinding. */
public final class ActivityChoosePrivateBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;
    public final FrameLayout frameAds, frameMedias;
    public final AppCompatImageView ivBack, ivPrivateMulti, ivSelectedAll;
    public final LinearLayoutCompat lnEmpty;
    public final RecyclerView rcvMediaLibrary;
    public final TextView tvEmpty, tvTitle;

    public ActivityChoosePrivateBinding(@NonNull LinearLayoutCompat rootView, @NonNull FrameLayout frameAds,
            @NonNull FrameLayout frameMedias, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivPrivateMulti,
            @NonNull AppCompatImageView ivSelectedAll, @NonNull LinearLayoutCompat lnEmpty, @NonNull RecyclerView rcvMediaLibrary,
            @NonNull TextView tvEmpty, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.frameAds = frameAds;
        this.frameMedias = frameMedias;
        this.ivBack = ivBack;
        this.ivPrivateMulti = ivPrivateMulti;
        this.ivSelectedAll = ivSelectedAll;
        this.lnEmpty = lnEmpty;
        this.rcvMediaLibrary = rcvMediaLibrary;
        this.tvEmpty = tvEmpty;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
