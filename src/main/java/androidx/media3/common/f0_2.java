/*
 * Wraps one object whose expected type depends on the method called. That object is an event store
 * for apply, a remote-config instance for c, any value for d, a player state for invoke and a drag
 * handle view for perform. Each method casts x to the type it needs, so calling a method meant for
 * another role throws ClassCastException.
 */
package androidx.media3.common;

import android.database.Cursor;
import android.util.Log;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.media3.common.util.ListenerSet;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.firebase.abt.AbtException;

import l1.c_2;

import org.json.JSONArray;
import org.json.JSONException;

import q1.r_2;

public final class f0_2 implements ListenerSet.Event, r_2.a_2, AccessibilityViewCommand, l5.b_2, b6.d_2 {
    public final Object x;

    @Override
    public Object apply(Object obj) {
        r_2 eventStore = (r_2) this.x;
        Cursor cursor = (Cursor) obj;
        f1.b_2 ignored = r_2.C;
        eventStore.getClass();
        // For each row, integer column 0 and string column 1 are passed to i with the
        // MESSAGE_TOO_OLD reason, and the method returns null after the last row.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            eventStore.i(id, c_2.a_2.MESSAGE_TOO_OLD, cursor.getString(1));
        }
        return null;
    }

    @Override
    public Object c(l5.h_2 task) {
        f7.e_2 remoteConfig = (f7.e_2) this.x;
        remoteConfig.getClass();
        boolean activated = false;
        // When m() is false nothing is changed and the result is false.
        if (task.m()) {
            g7.e_2 store = remoteConfig.c;
            synchronized (store) {
                // Under the store's lock, its c field is replaced with l5.k_2.e(null), and b.a()
                // then runs outside that lock.
                store.c = l5.k_2.e(null);
            }
            store.b.a();
            if (task.j() != null) {
                JSONArray experiments = ((g7.f_2) task.j()).d;
                v5.b_2 abt = remoteConfig.a;
                if (abt != null) {
                    // A parse failure or an update failure is logged and swallowed, so the
                    // activation still reports true.
                    try {
                        abt.c(f7.e_2.d(experiments));
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    } catch (AbtException e2) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            activated = true;
        }
        return Boolean.valueOf(activated);
    }

    public f0_2(Object obj) {
        this.x = obj;
    }

    @Override
    public Object d(b6.s_2 container) {
        return this.x;
    }

    @Override
    public void invoke(Object obj) {
        SimpleBasePlayer.H((SimpleBasePlayer.State) this.x, (Player.Listener) obj);
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        return BottomSheetDragHandleView.a((BottomSheetDragHandleView) this.x, view, commandArguments);
    }
}
