/*
 * Carries a captured value and a kind, so one class can serve as a cursor consumer, a player
 * listener event and a download requirements callback. Each role casts the stored value to its own
 * type, so the value passed to the constructor must fit the role the instance is used through.
 * Only invoke reads the kind.
 */
package androidx.media3.common;

import android.database.Cursor;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.scheduler.RequirementsWatcher;

import l1.c_2;

import q1.r_2;

public final class j0_2 implements ListenerSet.Event, RequirementsWatcher.Listener, r_2.a_2, p3.r_2.a_2 {
   public final int x;
   public final Object y;

   @Override
   public final Object apply(Object obj) {
      r_2 target = (r_2) this.y;
      Cursor cursor = (Cursor) obj;
      f1.b_2 c = r_2.C;
      target.getClass();

      // Each cursor row supplies a code from column 0 and text from column 1, which go to target.i
      // with MAX_RETRIES_REACHED. An empty cursor makes no calls, and the method returns null in
      // every case.
      while (cursor.moveToNext()) {
         int code = cursor.getInt(0);
         String text = cursor.getString(1);
         target.i(code, c_2.a_2.MAX_RETRIES_REACHED, text);
      }

      return null;
   }

   @Override
   public final void invoke(Object obj) {
      switch (this.x) {
      case 0:
         SimpleBasePlayer.F((SimpleBasePlayer.State) this.y, (Player.Listener) obj);
         break;
      default:
         u1.i0_2 state = (u1.i0_2) this.y;
         com.google.android.exoplayer2.w_2.c_2 listener = (com.google.android.exoplayer2.w_2.c_2) obj;
         int j0 = com.google.android.exoplayer2.k_2.j0;
         listener.E(state.i.d);
      }
   }

   public j0_2(Object value, int kind) {
      this.x = kind;
      this.y = value;
   }

   @Override
   public final void onRequirementsStateChanged(RequirementsWatcher watcher, int i) {
      DownloadManager.b((DownloadManager) this.y, watcher, i);
   }
}
