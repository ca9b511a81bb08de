package app.download.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** A visited page (table history); id 0 lets Room give a new row id. */
@Entity(tableName = "history")
class HistoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val link: String,
    val title: String,
    @ColumnInfo(name = "time") val timeStamp: Long
)
