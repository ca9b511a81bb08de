/*
 * Inserts one history item through the DAO's item insertion adapter inside a transaction,
 * returning Unit once the write commits.
 */
package app.download.db;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class InsertItemCallable implements Callable {
   public final HistoryEntity item;
   public final DownloadDaoImpl database;
   @Override
    public final Object call() {
        RoomDatabase db = this.database.roomDatabase;
        db.beginTransaction();

        try {
            this.database.itemInsertionAdapter.insert(this.item);
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Runs on failure too; without a prior setTransactionSuccessful the insert is rolled
            // back.
            db.endTransaction();
        }
    }

   public InsertItemCallable(DownloadDaoImpl database, HistoryEntity item) {
      this.database = database;
      this.item = item;
   }
}
