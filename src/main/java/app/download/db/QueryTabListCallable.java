/*
 * Reads every row of the given query into a list of FavoriteEntity objects, in cursor order. Six
 * column indexes are found by name before the loop, each row is then mapped field by field, and
 * the cursor and query are released in a finally block.
 */
package app.download.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryTabListCallable implements Callable {
   public final RoomSQLiteQuery statement;
   public final DownloadDaoImpl database;
    @Override
    public final Object call() {
        RoomDatabase db = database.roomDatabase;
        RoomSQLiteQuery sql = statement;
        // false skips copying the cursor into memory; null gives no cancellation signal.
        Cursor cursor = DBUtil.query(db, sql, false, null);
        ArrayList<FavoriteEntity> rows;
        try {
            // Throws if the result lacks any of these six columns, so the statement must select
            // them all.
            int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnLink = CursorUtil.getColumnIndexOrThrow(cursor, "link");
            int columnTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnThumbnail = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
            int columnDefault = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
            int columnColor = CursorUtil.getColumnIndexOrThrow(cursor, "color");
            // Sized to the row count; an empty result yields an empty list rather than null.
            rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(columnId);
                String link = cursor.isNull(columnLink) ? null : cursor.getString(columnLink);
                String title = cursor.isNull(columnTitle) ? null : cursor.getString(columnTitle);
                // The thumbnail column is read as an integer, not as text.
                int thumbnail = cursor.getInt(columnThumbnail);
                // Any nonzero value, such as 1, becomes true.
                boolean isDefault = cursor.getInt(columnDefault) != 0;
                int color = cursor.getInt(columnColor);
                rows.add(new FavoriteEntity(id, link, title, thumbnail, isDefault, color));
            }
        } finally {
            // Runs on every path, so the cursor and statement are freed even when a read throws.
            cursor.close();
            sql.release();
        }

        return rows;
    }

   public QueryTabListCallable(DownloadDaoImpl database,RoomSQLiteQuery statement) {
      this.database = database;
      this.statement = statement;
   }
}
