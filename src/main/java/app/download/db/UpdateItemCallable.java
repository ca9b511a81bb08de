/*
 * Updates one history item through the item update adapter inside a transaction and returns Unit
 * once it commits.
 */
package app.download.db;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UpdateItemCallable implements Callable {
   public final HistoryEntity item;
   public final DownloadDaoImpl database;
   @Override
    public final Object call() {
        RoomDatabase db = this.database.roomDatabase;
        db.beginTransaction();

        try {
            this.database.itemUpdateAdapter.handle(this.item);
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Runs on failure too; without setTransactionSuccessful the update is rolled back.
            db.endTransaction();
        }
    }

   public UpdateItemCallable(DownloadDaoImpl database, HistoryEntity item) {
      this.database = database;
      this.item = item;
   }
}
