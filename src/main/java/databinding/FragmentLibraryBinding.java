/*
 * Binds the library fragment's layout. inflate inflates R.layout.fragment_library and passes the
 * root to bind, which calls the private constructor. The constructor finds each field by its id
 * under that root. The inflater never attaches the view itself; inflate adds it afterwards only
 * when attachToParent is true and a parent is given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.freedownloadvideo.R;

/** Binding for R.layout.fragment_library: its root and the views with an id. */
public final class FragmentLibraryBinding implements ViewBinding {
    private final View rootView;
    public final android.widget.TextView tvStorage;
    public final android.widget.FrameLayout frameMedias;
    public final androidx.recyclerview.widget.RecyclerView rcvMediaLibrary;
    public final androidx.appcompat.widget.LinearLayoutCompat lnEmpty;
    public final android.widget.TextView tvEmpty;
    public final androidx.appcompat.widget.LinearLayoutCompat lnHowToDownload;

    private FragmentLibraryBinding(View root) {
        rootView = root;
        tvStorage = root.findViewById(R.id.tvStorage);
        frameMedias = root.findViewById(R.id.frameMedias);
        rcvMediaLibrary = root.findViewById(R.id.rcvMediaLibrary);
        lnEmpty = root.findViewById(R.id.lnEmpty);
        tvEmpty = root.findViewById(R.id.tvEmpty);
        lnHowToDownload = root.findViewById(R.id.lnHowToDownload);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the parent only for resolving layout parameters; attaching happens on the
        // next line, so both overloads share one path.
        View root = inflater.inflate(R.layout.fragment_library, parent, false);
        // When attachToParent is false or there is no parent, the caller must add getRoot to a
        // view tree itself.
        if (attachToParent && parent != null) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentLibraryBinding bind(@NonNull View root) {
        return new FragmentLibraryBinding(root);
    }
}
