package app.download.db

import androidx.room.TypeConverter
import java.util.Date

/** Stores a date as milliseconds since the epoch. */
class DateConverter {
    @TypeConverter
    fun fromDate(date: Date?): Long? = date?.time

    @TypeConverter
    fun toDate(time: Long?): Date? = time?.let { Date(it) }
}
