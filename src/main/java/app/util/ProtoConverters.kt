/*
 * Groups static precondition checks, a close helper, an uninterruptible wait on a Future, copies
 * between download records and video items, and lowercase hex encoding. The class declares no
 * state of its own, and all work goes through the companion's @JvmStatic helpers. The failure
 * messages are built with Guava's Strings.lenientFormat, and only when a check fails. The three
 * index checks share badPositionIndexMessage so that a message names the bound that failed.
 */
package app.util

import app.download.db.DownloadEntity
import app.download.db.DownloadStatus
import app.extractor.MediaInfo
import download.model.VideoItem
import java.io.Closeable
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

/**
 * The class holds no fields; the companion holds shared instances and static helpers.
 */
class ProtoConverters {

    companion object {
        /**
         * The eight instances are built from a class with no properties, so they differ only by
         * identity.
         */
        @JvmField
        val PRIMARY: ProtoConverters = ProtoConverters()
        @JvmField
        val SECONDARY = ProtoConverters()
        @JvmField
        val TERTIARY = ProtoConverters()
        @JvmField
        val QUATERNARY = ProtoConverters()
        @JvmField
        val QUINARY: ProtoConverters = ProtoConverters()
        @JvmField
        val SENARY = ProtoConverters()
        @JvmField
        val SEPTENARY = ProtoConverters()
        @JvmField
        val OCTONARY = ProtoConverters()

        /**
         * A null closeable does nothing. With no pending exception, a close failure propagates.
         * With one, the close failure is added to ex as suppressed and is not rethrown.
         */
        @JvmStatic
        fun closeAndAddSuppressed(closeable: Closeable?, ex: Throwable?) {
            if (closeable != null) {
                if (ex == null) closeable.close()
                else try {
                    closeable.close()
                } catch (other: Throwable) {
                    ex.addSuppressed(other)
                }
            }
        }

        @JvmStatic
        @Throws(ExecutionException::class)
        fun getUninterruptibly(future: Future<*>): Any? {
            // Records whether any interrupt arrived during the wait.
            var interrupted = false
            return try {
                while (true) {
                    try {
                        // get is retried after each interrupt, so this call blocks until the
                        // future completes. ExecutionException and CancellationException still
                        // pass straight through.
                        return future.get()
                    } catch (e: InterruptedException) {
                        interrupted = true
                    }
                }
            } finally {
                if (interrupted) {
                    // Restores the interrupt flag only after the wait ends, so the caller still
                    // sees that an interrupt happened.
                    Thread.currentThread().interrupt()
                }
            }
        }

        @JvmStatic
        fun checkArgument(value: Long, errorMessageTemplate: String, expression: Boolean) {
            if (!expression) {
                // lenientFormat puts value in place of %s; for example, "size %s" with 5 gives
                // "size 5".
                throw IllegalArgumentException(com.google.common.base.Strings.lenientFormat(errorMessageTemplate, value))
            }
        }

        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkArgument(expression: Boolean, errorMessage: String) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        @JvmStatic
        fun checkNotNull(reference: Any?, errorMessage: String) {
            if (reference == null) {
                throw NullPointerException(errorMessage)
            }
        }

        @JvmStatic
        fun checkState(value: Int, errorMessageTemplate: String, expression: Boolean) {
            if (!expression) {
                // Same formatting as checkArgument, but the exception is IllegalStateException.
                throw IllegalStateException(com.google.common.base.Strings.lenientFormat(errorMessageTemplate, value))
            }
        }

        @JvmStatic
        fun checkState(errorMessageTemplate: String, expression: Boolean, arg: Any?) {
            if (!expression) {
                throw IllegalStateException(com.google.common.base.Strings.lenientFormat(errorMessageTemplate, arg))
            }
        }

        @JvmStatic
        fun checkState(expression: Boolean, errorMessage: String?) {
            if (!expression) {
                // A null errorMessage produces an exception with no message.
                throw IllegalStateException(errorMessage)
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // A position index may equal size. For size 3, indices 0 to 3 pass, and 4 throws
            // "index (4) must not be greater than size (3)".
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionIndexMessage(index, size, "index"))
            }
        }

        @JvmStatic
        fun badPositionIndexMessage(index: Int, size: Int, desc: String): String {
            // A negative index is reported before size is checked. A negative size then throws
            // IllegalArgumentException instead of returning a message.
            return if (index < 0) {
                com.google.common.base.Strings.lenientFormat("%s (%s) must not be negative", desc, index)
            } else if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            } else {
                com.google.common.base.Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
            }
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // An element index must be strictly less than size. For size 3, index 3 fails with
            // "index (3) must be less than size (3)", and size 0 rejects every index.
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                message = com.google.common.base.Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = com.google.common.base.Strings.lenientFormat("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun checkRangeBounds(start: Int, end: Int, size: Int) {
            // Passes only when 0 <= start <= end <= size.
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            com.google.common.base.Strings.lenientFormat(
                                "end index (%s) must not be less than start index (%s)",
                                Integer.valueOf(end),
                                Integer.valueOf(start)
                            )
                        } else {
                            badPositionIndexMessage(end, size, "end index")
                        }
                    } else {
                        badPositionIndexMessage(start, size, "start index")
                    }
                )
            }
        }

        @JvmStatic
        fun toWorkRecord(item: VideoItem): DownloadEntity {
            // Copies all 17 fields by position in constructor order. Reordering parameters of the
            // same type would swap values without a compile error.
            return DownloadEntity(
                item.id, item.videoSrc, item.quality, item.imageSrc, item.name, item.fileExtension, item.downloadId,
                item.thumbnail, item.status, item.downloadedSize, item.fileSize, item.totalSize, item.createAt,
                item.finishedAt, item.mediaType, item.linkPage, item.isHlsFile
            )
        }

        @JvmStatic
        fun toPendingRecord(item: MediaInfo, index: Int, url: Long): DownloadEntity {
            // Builds a new pending record: index becomes the id, url fills the download-id slot,
            // the downloaded size starts at 0 and finishedAt is -1. Both the file size and the
            // total size take item.fileSize.
            return DownloadEntity(
                index,
                item.videoSrc ?: "",
                item.quality ?: "",
                item.imageSrc ?: "",
                item.name ?: "",
                item.fileExtension,
                url,
                item.thumbnail ?: "",
                DownloadStatus.PENDING,
                0L,
                item.fileSize,
                item.fileSize,
                item.createAt,
                -1L,
                item.mediaType,
                item.linkPage ?: "",
                item.isHlsFile
            )
        }

        @JvmStatic
        fun toLocalEntity(entity: DownloadEntity): VideoItem {
            // Reverses toWorkRecord field for field, in the same positional order.
            return VideoItem(
                entity.id, entity.videoSrc, entity.quality, entity.imageSrc, entity.name, entity.fileExtension,
                entity.downloadId, entity.thumbnail, entity.status, entity.downloadedSize, entity.fileSize,
                entity.totalSize, entity.createAt, entity.finishedAt, entity.mediaType, entity.linkPage,
                entity.isHlsFile
            )
        }

        @JvmStatic
        fun toHex(input: ByteArray): String {
            val len = input.size
            // Each byte needs exactly two hex characters.
            val output = StringBuilder(len + len)
            val hex = "0123456789abcdef".toCharArray()
            for (i in 0 until len) {
                // Masking with 0xff keeps a negative byte in 0..255. For example, byte -1 gives
                // "ff" and byte 10 gives "0a"; empty input gives an empty string.
                val b = input[i].toInt() and 0xff
                // The high nibble goes first, then the low one.
                output.append(hex[b shr 4])
                output.append(hex[b and 15])
            }
            return output.toString()
        }
    }
}
