/*
 * Declares the calls a page's injected detection script makes on the WebView bridge object, each
 * passing strings found in the page, such as links, ids or JSON, on to the app. It also holds
 * FacebookVideoInfo, a ScriptLink that adds a video id. It writes the base fields and then the id
 * to a parcel, and its CREATOR reads them back in that same order.
 */
package app.extractor

import android.os.Parcel
import android.os.Parcelable

/** What a page's detection script calls on window.AndroidDownloader. */
interface JsBridgeApi {
    fun commonSuc(str: String)
    fun walkSuc()
    fun drink(str: String)
    fun drinkSuc()
    fun fbEat(src: String, videoId: String)
    fun fbNewStyle(src: String)
    fun fbProcessImage(src: String)
    fun fbProcessVideo(src: String)
    fun getTk(source: String)
    fun light(source: Int)
    fun m3u8Utils(url: String, linkPage: String)
    fun moon(src: String)
    fun onDebug(src: String)
    fun onProcessCommon(src: String)
    fun onProcessDrTuber(src: String)
    fun onProcessIPorntv(api: String)
    fun onProcessLink(api: String)
    fun onProcessDraneza(api: String)
    fun onProcessPornHD(src: String)
    fun onProcessMeldeDex(script: String)
    fun onProcessSunPorno(src: String)
    fun onProcessThumbzilla(src: String)
    fun onProcessTnaflix(src: String)
    fun onProcessTube8(script: String)
    fun onProcessZbporn(src: String)
    fun onShowAds()
    fun process9GagVideo(src: String)
    fun processDailymotion(api: String)
    fun processImageFacebook(imageResource: String)
    fun processImgurVideo(src: String)
    fun processInstagram(idPost: String)
    fun processTiktok(link: String)
    fun processTumblrImage(src: String)
    fun processTumblrVideo(src: String)
    fun processTwitter(imageLink: String)
    /**
     * The only bridge method that takes four strings; light is the only one that takes a number.
     */
    fun processVideoFacebook(vidSrc: String, vidID: String, videoURL: String, thumbnail: String)
    fun progressPinterestImage(src: String)
    fun progressPinterestVideo(src: String)
    fun progressVimeo(linkUrlConfig: String)
    fun progressVlive(api: String)
    fun runI(src: String)
    fun runV(src: String, src2: String)
    fun setLinkPage(link: String)
    fun teacher(linkPage: String, title: String, json: String)
    fun tiktokVideo(url: String)
    fun tk(json: String)
    fun tree_fail()
    fun walk(src: String)

    /** A Facebook video the page reported: its source, id and page; the thumbnail travels in extraThree. */
    class FacebookVideoInfo(src: String, val videoId: String, val pageUrl: String) : ScriptLink(src, "Facebook", pageUrl) {
        // The src given to the constructor is kept as the ScriptLink's primaryData, and pageUrl is
        // kept as its link page.
        val fallbackUrl get() = primaryData
        // The thumbnail is not a constructor argument. It reads extraThree, which callers and
        // CREATOR set after the object is built.
        val thumbnail get() = extraThree

        // The id goes after everything the base class writes, so createFromParcel has to read the
        // base part first and the id second; any other order reads the wrong field.
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(videoId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FacebookVideoInfo> {
                override fun createFromParcel(parcel: Parcel): FacebookVideoInfo {
                    // Only primaryData, linkPage, title and extraThree are copied from the base
                    // part read here; any other base field is not carried over.
                    val link = ScriptLink.CREATOR.createFromParcel(parcel)
                    // readString()!! throws on a null id, but writeToParcel writes the non-null
                    // videoId.
                    return FacebookVideoInfo(link.primaryData, parcel.readString()!!, link.linkPage).also {
                        it.title = link.title
                        it.extraThree = link.extraThree
                    }
                }

                override fun newArray(size: Int) = arrayOfNulls<FacebookVideoInfo>(size)
            }
        }
    }
}
