package app.download.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A shortcut of the browser's home page (table favorite); thumbnail is a drawable id or -1. */
@Entity(tableName = "favorite")
class FavoriteEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val link: String,
    val title: String,
    val thumbnail: Int,
    val isDefault: Boolean,
    val color: Int = -1
) {
    constructor(title: String, link: String, thumbnail: Int, isDefault: Boolean, color: Int) :
        this(0, link, title, thumbnail, isDefault, color)
}
