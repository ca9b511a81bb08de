/*
 * Binds a LinearLayoutCompat root to an icon image, a TabImageView, an inner linear layout and a
 * label text. The tab image keeps its concrete TabImageView type, so callers can use that class's
 * own methods without a cast. All references are assigned once in the constructor and read through
 * public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dorvetor.freedownloadvideo.ui.tab.view.TabImageView;

public final class TabBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final TabImageView tabImage;

    @NonNull
    public final LinearLayoutCompat actionLayout;

    @NonNull
    public final TextView labelText;

    public TabBarBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull AppCompatImageView iconImage, @NonNull TabImageView tabImage, @NonNull LinearLayoutCompat actionLayout, @NonNull TextView labelText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.tabImage = tabImage;
        // rootLayout and actionLayout are both LinearLayoutCompat, so swapping their arguments
        // compiles but changes which layout getRoot returns.
        this.actionLayout = actionLayout;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
