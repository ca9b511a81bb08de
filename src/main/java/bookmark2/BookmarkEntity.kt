/*
 * Room entity for the table bookmark, one row per saved link with its title, default flag, color
 * and creation time.
 */
package bookmark2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "bookmark")
class BookmarkEntity(
    @PrimaryKey(autoGenerate = true)
    val bookmarkId: Long,
    @ColumnInfo(name = "link") val link: String,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "isDefault") val isDefault: Boolean,
    @ColumnInfo(name = "color") val color: Int = -1,
    @ColumnInfo(name = "create_at") val createAt: Long = 0
) {
    /**
     * Builds a new row without an id: Room treats 0 in an autoGenerate key as unset and assigns
     * the next id on insert.
     */
    constructor(
        link: String,
        title: String,
        isDefault: Boolean,
        color: Int = -1,
        createAt: Long = 0
    ) : this(0, link, title, isDefault, color, createAt)
}
