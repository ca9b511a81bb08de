package app.image

import java.net.URL

/** Which extractor a page URL belongs to: each predicate tests the host (or path) its name gives. */
object UrlMatcher {
    private fun host(url: String) = try { URL(url).host.lowercase() } catch (e: Exception) { "" }
    private fun onHost(url: String, vararg names: String) = host(url).let { h -> names.any { h.contains(it) } }

    fun isXvideoLink(url: String) = onHost(url, "xvideos.com") && url.contains("/video")
    fun isXnxxVideoLink(url: String) = onHost(url, "xnxx.com") && url.contains("/video")
    fun isRenvoroLink(url: String) = onHost(url, "renvoro", "xhwide")
    fun isPornhubViewVideoLink(url: String) = onHost(url, "pornhub") && url.contains("/view_video")
    fun isYoupornWatchLink(url: String) = onHost(url, "youporn.com") && url.contains("/watch/")
    fun isArSelvagemLink(url: String) = onHost(url, "arselvagem")
    fun isTrendArabicVideoLink(url: String) = onHost(url, "trendarabic")
    fun isXvideosPornorLink(url: String) = onHost(url, "xvideospornor")
    fun isAnyPornVideoLink(url: String) = onHost(url, "anyporn.com")
    fun isAnySexVideoLink(url: String) = onHost(url, "anysex.com")
    fun isBoyfriendTvLink(url: String) = onHost(url, "boyfriendtv.com")
    fun isEpornerLink(url: String) = onHost(url, "eporner.com")
    fun isFreeIndianPornLink(url: String) = onHost(url, "freeindianporn")
    fun isHqpornerLink(url: String) = onHost(url, "hqporner.com")
    fun isMrVideosPornoGratisLink(url: String) = onHost(url, "mrvideospornogratis")
    fun isNamashaNesapornTubexoLink(url: String) = onHost(url, "namasha", "nesaporn", "tubexo")
    fun isNaverShortsLink(url: String) = onHost(url, "naver.com") && url.contains("shorts")
    fun isOkXxxVideoLink(url: String) = onHost(url, "ok.xxx")

    /** Any other http(s) page (not a media file): its video sources are read from the page. */
    fun isSupportedVideoPatternLink(url: String) = host(url).isNotEmpty() &&
        app.media.MediaType2.fromFileName(url.substringBefore('?').lowercase()) == app.media.MediaType2.ANY

    /** A page of one of the sites above, named by host. */
    fun isSupportedVideoPageLink(url: String) = listOf<(String) -> Boolean>(
        ::isXvideoLink, ::isXnxxVideoLink, ::isRenvoroLink, ::isPornhubViewVideoLink, ::isYoupornWatchLink,
        ::isArSelvagemLink, ::isTrendArabicVideoLink, ::isXvideosPornorLink, ::isAnyPornVideoLink,
        ::isAnySexVideoLink, ::isBoyfriendTvLink, ::isEpornerLink, ::isFreeIndianPornLink, ::isHqpornerLink,
        ::isMrVideosPornoGratisLink, ::isNamashaNesapornTubexoLink, ::isNaverShortsLink, ::isOkXxxVideoLink
    ).any { it(url) }
}

/** A link the bridge hands on as PROCESS_LINK: a page of a site UrlMatcher names. */
fun String.isSupportedVideoLink(): Boolean = UrlMatcher.isSupportedVideoPageLink(this)
