/*
 * Reads every row of the given query into a list of BookmarkEntity objects, in cursor order.
 * Column indexes are looked up by name once before the loop, then each row is mapped field by
 * field. The cursor is closed and the query released afterwards, whether or not the mapping
 * succeeds.
 */
package app.download.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import bookmark2.BookmarkEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryBookmarksCallable implements Callable {
    public final RoomSQLiteQuery statement;
    public final DownloadDaoImpl database;

    @Override
    public final Object call() {
        RoomDatabase database = this.database.roomDatabase;
        RoomSQLiteQuery query = statement;
        // The false flag skips copying the cursor into memory, and null passes no cancellation
        // signal.
        Cursor cursor = DBUtil.query(database, query, false, null);

        ArrayList<BookmarkEntity> rows;
        try {
            // Each lookup throws if the result lacks that column, so the statement must select all
            // six names.
            int columnIndexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexLink = CursorUtil.getColumnIndexOrThrow(cursor, "link");
            int columnIndexTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnIndexDefault = CursorUtil.getColumnIndexOrThrow(cursor, "isDefault");
            int columnIndexColor = CursorUtil.getColumnIndexOrThrow(cursor, "color");
            int columnIndexCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "create_at");
            // Sized to the row count up front; an empty result gives an empty list, not null.
            rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(columnIndexId);
                String link = cursor.isNull(columnIndexLink) ? null : cursor.getString(columnIndexLink);
                String title = cursor.isNull(columnIndexTitle) ? null : cursor.getString(columnIndexTitle);
                // Stored as an integer, so any nonzero value, such as 2, maps to true.
                boolean isDefault = cursor.getInt(columnIndexDefault) != 0;
                int color = cursor.getInt(columnIndexColor);
                long createdAt = cursor.getLong(columnIndexCreatedAt);
                rows.add(new BookmarkEntity(id, link, title, isDefault, color, createdAt));
            }
        } finally {
            // Runs even when a lookup or read throws, so neither the cursor nor the statement is
            // left open.
            cursor.close();
            query.release();
        }
        return rows;
    }

    public QueryBookmarksCallable(DownloadDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.statement = query;
    }
}
