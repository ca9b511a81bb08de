/*
 * Runs a query over HLS download rows and turns at most the first result row into an
 * HlsDownloadItem, returning null when nothing matches. All fifteen column indexes are resolved by
 * name before any row is read; text columns keep SQL NULL as Java null, while numeric columns are
 * read directly. The cursor is closed and the query released in a finally block, so cleanup
 * happens on both the success and the failure path.
 */
package app.download.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.hls.HlsDownloadItem;

import java.util.concurrent.Callable;

public final class QueryHlsDbByIdCallable implements Callable {
    public final RoomSQLiteQuery query;
    public final DownloadDaoImpl database;

    @Override
    public final Object call() {
        RoomDatabase database = this.database.roomDatabase;
        RoomSQLiteQuery roomQuery = this.query;
        // Passes the Room statement as is; false skips copying the cursor into memory and null
        // supplies no cancellation signal.
        Cursor cursor = DBUtil.query(database, roomQuery, false, null);

        Object resultItem = null;
        try {
            // Any of these lookups throws if the projection omits that column, before a single row
            // is read, so the SQL must select every one of the fifteen names.
            int itemPathCol = CursorUtil.getColumnIndexOrThrow(cursor, "item_path");
            int parentPathCol = CursorUtil.getColumnIndexOrThrow(cursor, "parent_path");
            int parentNameCol = CursorUtil.getColumnIndexOrThrow(cursor, "parent_name");
            int parentJsonCol = CursorUtil.getColumnIndexOrThrow(cursor, "parent_json");
            int linkCol = CursorUtil.getColumnIndexOrThrow(cursor, "link");
            int fileNameCol = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
            int completedCol = CursorUtil.getColumnIndexOrThrow(cursor, "completed");
            int downloadIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "downloadId");
            int mediaDownloadIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "media_download_id");
            int hostCol = CursorUtil.getColumnIndexOrThrow(cursor, "host");
            int cookieCol = CursorUtil.getColumnIndexOrThrow(cursor, "cookie");
            int refererCol = CursorUtil.getColumnIndexOrThrow(cursor, "referer");
            int parentSizeCol = CursorUtil.getColumnIndexOrThrow(cursor, "parent_size");
            int downloadSizeCol = CursorUtil.getColumnIndexOrThrow(cursor, "download_size");
            int sttCol = CursorUtil.getColumnIndexOrThrow(cursor, "stt");

            // Only the first row is mapped; with several matches the rest are ignored, and with
            // none resultItem stays null.
            if (cursor.moveToFirst()) {
                String itemPath = cursor.isNull(itemPathCol) ? null : cursor.getString(itemPathCol);
                String parentPath = cursor.isNull(parentPathCol) ? null : cursor.getString(parentPathCol);
                String parentName = cursor.isNull(parentNameCol) ? null : cursor.getString(parentNameCol);
                String parentJson = cursor.isNull(parentJsonCol) ? null : cursor.getString(parentJsonCol);
                String link = cursor.isNull(linkCol) ? null : cursor.getString(linkCol);
                String fileName = cursor.isNull(fileNameCol) ? null : cursor.getString(fileNameCol);
                // The flag is stored as an integer: 0 means false, any other value, such as 1,
                // means true.
                boolean completed = cursor.getInt(completedCol) != 0;
                // Unlike the text columns, the numeric columns are read with no null check.
                int downloadId = cursor.getInt(downloadIdCol);
                int mediaDownloadId = cursor.getInt(mediaDownloadIdCol);
                String host = cursor.isNull(hostCol) ? null : cursor.getString(hostCol);
                String cookie = cursor.isNull(cookieCol) ? null : cursor.getString(cookieCol);
                String referer = cursor.isNull(refererCol) ? null : cursor.getString(refererCol);
                long parentSize = cursor.getLong(parentSizeCol);
                long downloadSize = cursor.getLong(downloadSizeCol);
                int stt = cursor.getInt(sttCol);

                // Arguments follow the constructor's order, which differs from the column lookup
                // order only in grouping; swapping two same-typed values here would compile but
                // corrupt the item.
                resultItem = new HlsDownloadItem(itemPath, parentPath, parentName, parentJson, link, fileName,
                        completed, downloadId, mediaDownloadId, host, cookie, referer, parentSize, downloadSize, stt);
            }
        } finally {
            // Both steps run even if a lookup throws, so the cursor and the statement are freed on
            // every path.
            cursor.close();
            roomQuery.release();
        }

        return resultItem;
    }

    public QueryHlsDbByIdCallable(DownloadDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }
}
