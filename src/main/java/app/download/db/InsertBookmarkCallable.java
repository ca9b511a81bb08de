/*
 * Inserts one bookmark through the DAO's insertion adapter inside one database transaction and
 * returns Kotlin's Unit, so a caller gets a completion signal rather than a row id.
 */
package app.download.db;

import androidx.room.RoomDatabase;

import bookmark2.BookmarkEntity;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class InsertBookmarkCallable implements Callable {
   public final BookmarkEntity bookmark;
   public final DownloadDaoImpl database;
   @Override
    public final Object call() {
        RoomDatabase db = this.database.roomDatabase;
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back.
        db.beginTransaction();

        try {
            this.database.bookmarkInsertionAdapter.insert(this.bookmark);
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            db.endTransaction();
        }
    }

   public InsertBookmarkCallable(DownloadDaoImpl database, BookmarkEntity bookmark) {
      this.database = database;
      this.bookmark = bookmark;
   }
}
