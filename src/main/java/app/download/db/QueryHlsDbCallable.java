/*
 * Runs a query over HLS download rows and returns the first row as an HlsDownloadItem, or null
 * when the result is empty. Column positions are found by name for all fifteen fields before the
 * cursor moves, text values keep SQL NULL as null, and the integer and long fields are read as
 * stored. Cleanup sits in a finally block so the cursor closes and the query is released on any
 * outcome.
 */
package app.download.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.hls.HlsDownloadItem;

import java.util.concurrent.Callable;

public final class QueryHlsDbCallable implements Callable {
    public final RoomSQLiteQuery query;
    public final DownloadDaoImpl database;

    @Override
    public final Object call() {
        RoomDatabase database = this.database.roomDatabase;
        RoomSQLiteQuery roomQuery = this.query;
        // The false argument leaves the cursor uncopied and null means the read cannot be
        // cancelled through a signal.
        Cursor cursor = DBUtil.query(database, roomQuery, false, null);

        Object resultItem = null;
        try {
            // A missing column makes this block throw before anything is read, so the query has to
            // project all fifteen names exactly as spelled here.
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

            // moveToFirst is false on an empty result, which is how null reaches the caller; rows
            // after the first are never read.
            if (cursor.moveToFirst()) {
                String itemPath = cursor.isNull(itemPathCol) ? null : cursor.getString(itemPathCol);
                String parentPath = cursor.isNull(parentPathCol) ? null : cursor.getString(parentPathCol);
                String parentName = cursor.isNull(parentNameCol) ? null : cursor.getString(parentNameCol);
                String parentJson = cursor.isNull(parentJsonCol) ? null : cursor.getString(parentJsonCol);
                String link = cursor.isNull(linkCol) ? null : cursor.getString(linkCol);
                String fileName = cursor.isNull(fileNameCol) ? null : cursor.getString(fileNameCol);
                // Integer flag: 0 gives false and any nonzero value, such as 1, gives true.
                boolean completed = cursor.getInt(completedCol) != 0;
                // Numeric columns are read without the isNull check the text columns get.
                int downloadId = cursor.getInt(downloadIdCol);
                int mediaDownloadId = cursor.getInt(mediaDownloadIdCol);
                String host = cursor.isNull(hostCol) ? null : cursor.getString(hostCol);
                String cookie = cursor.isNull(cookieCol) ? null : cursor.getString(cookieCol);
                String referer = cursor.isNull(refererCol) ? null : cursor.getString(refererCol);
                long parentSize = cursor.getLong(parentSizeCol);
                long downloadSize = cursor.getLong(downloadSizeCol);
                int stt = cursor.getInt(sttCol);

                // Several neighbouring arguments share a type, so the order here must match the
                // constructor exactly or values land in the wrong fields silently.
                resultItem = new HlsDownloadItem(itemPath, parentPath, parentName, parentJson, link, fileName,
                        completed, downloadId, mediaDownloadId, host, cookie, referer, parentSize, downloadSize, stt);
            }
        } finally {
            // Runs whether the mapping succeeds or throws, so neither the cursor nor the statement
            // is left open.
            cursor.close();
            roomQuery.release();
        }

        return resultItem;
    }

    public QueryHlsDbCallable(DownloadDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }
}
