/*
 * Writes one DownloadEntity through the DAO's update adapter inside a transaction and returns
 * Unit, so the count of changed rows never reaches the caller.
 */
package app.download.db;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UpdateDownloadingCallable implements Callable {
    public final DownloadEntity downloading;
    public final DownloadDaoImpl database;

    @Override
    public final Object call() {
        RoomDatabase db = this.database.roomDatabase;
        // A failure inside handle skips setTransactionSuccessful, making endTransaction roll the
        // update back.
        db.beginTransaction();

        try {
            this.database.downloadingUpdateAdapter.handle(this.downloading);
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }

    public UpdateDownloadingCallable(DownloadDaoImpl database, DownloadEntity downloading) {
        this.database = database;
        this.downloading = downloading;
    }
}
