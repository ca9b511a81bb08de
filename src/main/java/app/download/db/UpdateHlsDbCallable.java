/*
 * Updates one HlsDownloadItem through the DAO's HLS update adapter inside a transaction, returning
 * Unit; the changed-row count from handle is dropped.
 */
package app.download.db;

import androidx.room.RoomDatabase;

import app.hls.HlsDownloadItem;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UpdateHlsDbCallable implements Callable {
   public final HlsDownloadItem hlsDb;
   public final DownloadDaoImpl database;
   @Override
    public final Object call() {
        RoomDatabase db = this.database.roomDatabase;
        // An exception in handle leaves the transaction unmarked, so endTransaction rolls it back.
        db.beginTransaction();

        try {
            this.database.hlsDbUpdateAdapter.handle(this.hlsDb);
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }

   public UpdateHlsDbCallable(DownloadDaoImpl database, HlsDownloadItem hlsDb) {
      this.database = database;
      this.hlsDb = hlsDb;
   }
}
