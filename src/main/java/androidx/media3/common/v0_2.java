/*
 * Carries a captured y and selector x for two unrelated callbacks. When x is 0, invoke passes y as
 * a SimpleBasePlayer.State to SimpleBasePlayer.M; otherwise it calls w on the listener with y as
 * an exoplayer2.i_2. onApplyWindowInsets ignores x, treats y as the SearchView and returns
 * whatever SearchView.e computes for the view and insets.
 */
package androidx.media3.common;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.util.ListenerSet;

import com.google.android.material.search.SearchView;

import p3.r_2;

public final class v0_2 implements ListenerSet.Event, r_2.a_2, OnApplyWindowInsetsListener {
    public final int x;
    public final Object y;

    public v0_2(Object obj, int i) {
        this.x = i;
        this.y = obj;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.x;
        Object captured = this.y;
        switch (i) {
            case 0:
                SimpleBasePlayer.M((SimpleBasePlayer.State) captured, (Player.Listener) obj);
                return;
            default:
                ((com.google.android.exoplayer2.w_2.c_2) obj).w((com.google.android.exoplayer2.i_2) captured);
                return;
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Object obj = this.y;
        return SearchView.e((SearchView) obj, view, windowInsetsCompat);
    }
}
