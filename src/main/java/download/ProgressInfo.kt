/*
 * Carries the resolve dialog's data through a Parcel. writeToParcel writes the text, then the
 * source type's enum name, then a tag for which link class follows: 2 for a FacebookVideoInfo, 1
 * for any other ScriptLink, 0 for none. CREATOR reads these fields back in the same order and
 * picks the CREATOR that matches the tag.
 */
package download

import android.os.Parcel
import android.os.Parcelable
import app.extractor.JsBridgeApi
import app.extractor.MediaExtractor2
import app.extractor.ScriptLink

/** What the resolve dialog is handed: the page title shown, the detected type and its link. */
class ProgressInfo(val text: String?, val webType: MediaExtractor2.SourceType?, val info: ScriptLink?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeString(webType?.name)
        // The Facebook check comes first because that class is also a ScriptLink; with the order
        // swapped it would be read back as a plain ScriptLink.
        out.writeInt(if (info is JsBridgeApi.FacebookVideoInfo) 2 else if (info != null) 1 else 0)
        info?.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProgressInfo> {
            override fun createFromParcel(parcel: Parcel): ProgressInfo {
                val text = parcel.readString()
                // A null name stays null, while a name that matches no SourceType constant makes
                // valueOf throw.
                val type = parcel.readString()?.let { MediaExtractor2.SourceType.valueOf(it) }
                val info = when (parcel.readInt()) {
                    2 -> JsBridgeApi.FacebookVideoInfo.CREATOR.createFromParcel(parcel)
                    1 -> ScriptLink.CREATOR.createFromParcel(parcel)
                    else -> null
                }
                return ProgressInfo(text, type, info)
            }

            override fun newArray(size: Int) = arrayOfNulls<ProgressInfo>(size)
        }
    }
}
