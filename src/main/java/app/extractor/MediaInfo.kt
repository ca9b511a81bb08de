/*
 * Describes one media item an extractor found: its source URLs, quality, naming, request headers
 * and its selection and download flags. Gson uses the JsonField key names, and parceling writes
 * the fields in a fixed order that CREATOR reads back in the same order. Derived getters choose
 * the first usable URL among the thumbnail, image and video sources, and refererUrl builds on
 * host2 and videoUrl. Sorting puts the highest parsed quality first.
 */
package app.extractor

import android.os.Parcel
import android.os.Parcelable
import app.image.MediaUtils
import app.media.MediaType
import app.util.JsonUtils
import com.google.gson.annotations.SerializedName as JsonField
import java.io.File
import java.net.URL

/**
 * CREATOR and processData pass all eighteen parameters by position, so reordering or inserting one
 * silently shifts values in both places.
 */
data class MediaInfo(
    @field:JsonField("name")
    var name: String?,
    @field:JsonField("videoSrc")
    var videoSrc: String?,
    @field:JsonField("imageSrc")
    val imageSrc: String? = null,
    @field:JsonField("quality")
    val quality: String?,
    @field:JsonField("thumbnail")
    var thumbnail2: String? = null,
    @field:JsonField("fileExtension")
    val fileExtension: String,
    @field:JsonField("mediaType")
    val mediaType: MediaType,
    @field:JsonField("createAt")
    val createAt: Long,
    @field:JsonField("fileSize")
    var fileSize: Long = 0,
    @field:JsonField("duration")
    var duration: Long = 0,
    @field:JsonField("linkPage")
    val linkPage: String?,
    @field:JsonField("selected")
    var selected: Boolean = false,
    @field:JsonField("exists")
    var exists: Boolean = false,
    @field:JsonField("localSrc")
    val localSrc: String = "",
    @field:JsonField("referer")
    val referer: String? = null,
    @field:JsonField("host")
    val host: String? = null,
    @field:JsonField("cookie")
    val cookie: String? = null,
    @field:JsonField("isHlsFile")
    val isHlsFile: Boolean = false
) : Parcelable, Comparable<MediaInfo> {
    /**
     * Java sees this setter as setIsExists; it writes the exists field, so both names always hold
     * one value.
     */
    @set:JvmName("setIsExists")
    var isExists: Boolean get() = exists; set(value) { exists = value }
    @set:JvmName("setIsSelected")
    var isSelected: Boolean get() = selected; set(value) { selected = value }
    var thumbnail: String? get() = thumbnail2; set(value) { thumbnail2 = value }

    /**
     * An explicit non-empty host wins; otherwise videoUrl is parsed, and any failure, including an
     * empty videoUrl, logs the stack trace and yields null.
     */
    val host2: String?
        get() {
            if (!host.isNullOrEmpty()) {
                return host
            }

            return try {
                val url = URL(videoUrl)
                url.host
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        }

    val thumbnailUrl: String?
        get() {
            // Non-empty thumbnail first, then non-empty imageSrc; unlike imageUrl there is no
            // videoSrc fallback, so this is null when both are missing or empty.
            return thumbnail2?.takeIf {
                it.isNotEmpty()
            } ?: return imageSrc?.takeIf {
                    it.isNotEmpty()
                }
        }

    val imageUrl: String
        get() {
            // Same order as thumbnailUrl, then videoSrc even if empty, then an empty string, so
            // the result is never null.
            return thumbnail2?.takeIf {
                it.isNotEmpty()
            } ?: imageSrc?.takeIf {
                    it.isNotEmpty()
                } ?: videoSrc ?: ""
        }

    val videoUrl: String
        get() {
            // A blank videoSrc, such as three spaces, is skipped; imageSrc is returned even when
            // it is empty.
            return videoSrc?.takeIf {
                it.isBlank().not()
            } ?: imageSrc ?: ""
        }

    /**
     * An explicit referer wins; otherwise two fixed CDN hosts map to fixed site roots, and pages
     * on one domain get an empty referer.
     */
    val refererUrl: String?
        get() {
            if (!referer.isNullOrEmpty()) {
                return referer
            }

            try {
                if (host2 == "sexalarabi.b-cdn.net") {
                    return "https://sex-arabi.com/"
                } else if (host2 == "wws306l.video-delivery.net") {
                    return "https://ds2video.com/"
                } else if (linkPage != null && linkPage?.contains("ayazs.com") == true) {
                    return ""
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            return linkPage ?: videoUrl
        }

    /**
     * String concatenation turns a null name into the text "null", so a null name with ".mp4"
     * gives "null.mp4".
     */
    val fileName: String
        get() = name + fileExtension

    /**
     * Descending by parsed quality: values 1080 and 720 return -1, so sorting puts 1080 first. A
     * null quality counts as 0.
     */
    override fun compareTo(other: MediaInfo): Int {
        val vl: Int = quality?.let { JsonUtils.parseNumber(it) } ?: 0
        val vl2: Int = other.quality?.let { JsonUtils.parseNumber(it) } ?: 0

        return if (vl > vl2) {
            -1
        } else if (vl < vl2) {
            1
        } else {
            0
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaInfo> = object : Parcelable.Creator<MediaInfo> {
            // Reads in exactly the order writeToParcel writes; a null fileExtension or localSrc,
            // or an unknown mediaType name, makes this throw.
            override fun createFromParcel(parcel: Parcel): MediaInfo {
                return MediaInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    MediaType.valueOf(parcel.readString()!!),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<MediaInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Check if exists media with this mediaInfo.
     */
    val isDownloaded: Boolean
        get() {
            // All three candidates sit in the mediaType subdirectory of the download directory:
            // the finished file, an in-progress .temp file, and a file named by name alone, with a
            // fixed placeholder when name is null.
            val localFile = File(MediaUtils.downloadDirectory + File.separator + mediaType.dir, fileName)
            val localTempFile =
                File(MediaUtils.downloadDirectory + File.separator + mediaType.dir, "$fileName.temp")
            val localFileOfBlob =
                File(MediaUtils.downloadDirectory + File.separator + mediaType.dir, name ?: "xx")

            return localFile.exists() || localTempFile.exists() ||  localFileOfBlob.exists()
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the contract with CREATOR; booleans go as 1 or 0 and mediaType as its enum
     * name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(videoSrc)
        out.writeString(imageSrc)
        out.writeString(quality)
        out.writeString(thumbnail2)
        out.writeString(fileExtension)
        out.writeString(mediaType.name)
        out.writeLong(createAt)
        out.writeLong(fileSize)
        out.writeLong(duration)
        out.writeString(linkPage)
        out.writeInt((if (selected) 1 else 0))
        out.writeInt((if (exists) 1 else 0))
        out.writeString(localSrc)
        out.writeString(referer)
        out.writeString(host)
        out.writeString(cookie)
        out.writeInt((if (isHlsFile) 1 else 0))
    }
}
