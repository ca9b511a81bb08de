package app.download.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** An open browser tab (table tab_history); modify_date orders the tabs by last use. */
@Entity(tableName = "tab_history")
class AdEntity(
    @PrimaryKey val id: Long,
    var link: String,
    var title: String,
    @ColumnInfo(name = "modify_date") var timestamp: Long,
    @ColumnInfo(name = "is_bookmarked") var isBookmarked: Boolean
)
