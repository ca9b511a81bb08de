/*
 * Provides static helpers for lists and iterables, float hashing and copying a MediaLibraryItem
 * into a MediaEntity. The companion object exposes them to Java through @JvmStatic. The seven
 * instance fields are plain instances of this class, and none of the helpers read them. Each
 * helper works only on its parameters, so the helpers share no state and need no call order.
 */
package app.util

import java.lang.reflect.Constructor
import java.security.GeneralSecurityException
import java.util.NoSuchElementException

import app.download.db.MediaEntity
import app.media.MediaLibraryItem

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no fields, so the seven shared instances below behave identically.
 */
class Converters {

    companion object {
        @JvmField
        val FIRST = Converters()

        @JvmField
        val SECOND = Converters()

        @JvmField
        val THIRD = Converters()

        @JvmField
        val FOURTH = Converters()

        @JvmField
        val FIFTH = Converters()

        @JvmField
        val SIXTH = Converters()

        @JvmField
        val SEVENTH = Converters()

        /**
         * Returns null for an empty list, so a null result does not tell an empty list apart from
         * one whose last element is null.
         */
        @JvmStatic
        fun lastOrNull(source: List<*>): Any? {
            if (source.isEmpty()) return null; return source[source.size - 1]
        }

        /**
         * Lists are read by index, and other iterables are walked to the end. An empty list throws
         * NoSuchElementException explicitly, and an empty non-list iterable throws from its
         * iterator's first next().
         */
        @JvmStatic
        fun last(iterable: Iterable<*>): Any? {
            if (iterable is List<*>) {
                return if (iterable.isEmpty()) throw NoSuchElementException() else iterable.get(iterable.size - 1)
            }
            val iterator = iterable.iterator()
            var last: Any? = iterator.next()
            while (iterator.hasNext()) {
                last = iterator.next()
            }
            return last
        }

        /**
         * The default comes back only for an empty collection; a null first element is returned as
         * null.
         */
        @JvmStatic
        fun firstOrDefault(collection: Collection<*>, default: String): Any? {
            val iterator = collection.iterator()
            return if (iterator.hasNext()) iterator.next() else default
        }

        /**
         * Delegates to Float.hashCode, which hashes the bit pattern of the float.
         */
        @JvmStatic
        fun floatHashCode(value: Float): Int {
            return value.hashCode()
        }

        /**
         * Copies the item field by field in constructor order, with mediaId becoming the entity
         * id.
         */
        @JvmStatic
        fun toDownloadItem(info: MediaLibraryItem): MediaEntity {
            return MediaEntity(
                info.mediaId,
                info.link,
                info.path,
                info.fileName,
                info.fileExtension,
                info.thumbnail,
                info.fileSize,
                info.createdAt,
                info.duration,
                info.mediaType,
                info.isPrivate,
                info.isNew,
                info.linkPage
            )
        }

        // Removes matching elements after `end`, then every element in [start, end).
        @JvmStatic
        fun removeMatchingInRange(source: MutableList<Any?>, predicate: com.google.common.base.Predicate<Any?>, start: Int, end: Int) {
            // Walks backwards so that removals don't shift indices still to be visited. For
            // example, with size 6, start 1 and end 3, indices 5 and 4 are tested here, index 3 is
            // never touched, and the next loop removes 2 and then 1.
            for (index in source.size - 1 downTo end + 1) {
                if (predicate.apply(source[index])) {
                    source.removeAt(index)
                }
            }
            // Runs after the tail pass, so the indices below end are still valid; an end beyond
            // the list size makes removeAt throw.
            for (index in end - 1 downTo start) {
                source.removeAt(index)
            }
        }

        /**
         * Elements are appended with their string form, so null shows as "null", and an empty
         * iterable gives "[]".
         */
        @JvmStatic
        fun joinWithBrackets(iterable: Iterable<*>): String {
            val builder = StringBuilder()
            builder.append("[")
            var first = true
            for (i in iterable) {
                if (!first) {
                    builder.append(", ")
                }
                builder.append(i)
                first = false
            }
            builder.append("]")
            return builder.toString()
        }
    }
}
