/*
 * Carries a link to extract from: primaryData, which processData fetches as the playlist URL, plus
 * a title, the originating page and three optional extra strings. Parceling writes the six values
 * in declaration order, and ScriptLinkCreator reads them back in that order.
 */
package app.extractor

import android.os.Parcel
import android.os.Parcelable

open class ScriptLink : Parcelable {
    val primaryData: String
    var title: String
    var linkPage: String
    var extraOne: String?
    val extraTwo: String?
    var extraThree: String?

    constructor(primaryData: String, title: String, linkPage: String = "", extraOne: String? = null, extraTwo: String? = null, extraThree: String? = null) {
        this.primaryData = primaryData
        this.title = title
        this.linkPage = linkPage
        this.extraOne = extraOne
        this.extraTwo = extraTwo
        this.extraThree = extraThree
    }

    final override fun describeContents() = 0

    /**
     * Subclasses may override this, but CREATOR always rebuilds a plain ScriptLink from these six
     * strings.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(primaryData)
        out.writeString(title)
        out.writeString(linkPage)
        out.writeString(extraOne)
        out.writeString(extraTwo)
        out.writeString(extraThree)
    }

    class ScriptLinkCreator : Parcelable.Creator<ScriptLink> {
        /**
         * The three !! reads hold because primaryData, title and linkPage are non-null and are
         * always written.
         */
        override fun createFromParcel(parcel: Parcel) = ScriptLink(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<ScriptLink>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScriptLink> = ScriptLinkCreator()
    }

}
