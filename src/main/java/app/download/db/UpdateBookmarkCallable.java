/*
 * Applies the update adapter to one bookmark inside a single transaction and returns Unit,
 * discarding the changed-row count that handle reports.
 */
package app.download.db;

import androidx.room.RoomDatabase;

import bookmark2.BookmarkEntity;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class UpdateBookmarkCallable implements Callable {
   public final BookmarkEntity bookmark;
   public final DownloadDaoImpl database;
   @Override
    public final Object call() {
        RoomDatabase db = this.database.roomDatabase;
        // If handle throws, setTransactionSuccessful never runs and endTransaction rolls the
        // change back.
        db.beginTransaction();

        try {
            this.database.bookmarkUpdateAdapter.handle(this.bookmark);
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }

   public UpdateBookmarkCallable(DownloadDaoImpl database, BookmarkEntity bookmark) {
      this.database = database;
      this.bookmark = bookmark;
   }
}
