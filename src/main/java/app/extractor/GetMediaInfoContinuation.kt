/*
 * Resolves the playable address for each URL packed into the link's primaryData, then sinks one
 * ScriptLink per resolved address into a MediaCollectionList that is handed to the callback. The
 * URLs are split out and deduplicated, and each one gets its own async job on the caller's scope.
 * Depending on the host text in linkPage, a job either probes the URL and reads its redirect
 * target or passes the URL through unchanged. Every job is awaited before anything is sunk, so
 * results keep the order of the deduplicated URL list.
 */
package app.extractor

import org.jsoup.Jsoup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import java.net.URL
import data.resource.ResourceData
import tabs.TabImages
import webview.ui.WebUtils

suspend fun getMediaInfo(scope: CoroutineScope, link: ScriptLink, function: (ResourceData<MediaCollectionList>) -> Unit) {
    val data = MediaCollectionList()
    try {
        val parts = link.primaryData.split(".01mfdas12-+")
        val urls = ArrayList<String>()
        // Blank pieces are dropped and repeats are kept once, in first-seen order, so the pieces
        // "a", "a", "", "b" become [a, b].
        parts.filter { it.isNotBlank() }.forEach { s ->
            if (urls.all { x -> x != s }) {
                urls.add(s)
            }
        }
        // Each job yields a (source URL, resolved URL) pair, or null when its request throws.
        val deferredList: MutableList<Deferred<Pair<String, String?>?>> = ArrayList()
        for (url in urls) {
            // The branch is chosen by a substring of linkPage, and the first matching host wins.
            if (link.linkPage.contains("iporntv.net")) {
                deferredList.add(scope.async {
                    try {
                        val http = Jsoup.connect(url)
                        http.userAgent(WebUtils.DEFAULT_USER_AGENT)
                        http.header("Host", "porn-cdn.com")
                        // With redirects disabled, the response is the redirect itself, so its
                        // Location header can be read; a missing header leaves the pair's second
                        // value null.
                        http.followRedirects(false)
                        val result = http.execute()
                        val location = result.header("location")
                        Pair(url, location)
                    } catch (e: Exception) {
                        null
                    }
                })
            } else if (link.linkPage.contains("shameless.com")) {
                deferredList.add(scope.async {
                    try {
                        val http = Jsoup.connect(url)
                        http.userAgent(WebUtils.DEFAULT_USER_AGENT)
                        http.header("Referer", url)
                        http.followRedirects(false)
                        val result = http.execute()
                        val location = result.header("location")
                        Pair(url, location)
                    } catch (e: Exception) {
                        null
                    }
                })
            } else if (link.linkPage.contains("cdn2me.net")) {
                deferredList.add(scope.async {
                    try {
                        val http = Jsoup.connect(url)
                        http.userAgent(WebUtils.DEFAULT_USER_AGENT)
                        http.header("Host", "cdn2me.net")
                        http.followRedirects(false)
                        val result = http.execute()
                        // A missing Location header makes !! throw, and the catch below turns that
                        // into a null result.
                        val locationUrl = result.header("location")!!
                        val realLocation = if (!locationUrl.startsWith("http://", true) && !locationUrl.startsWith("https://", true)) {
                            URL(URL(url), locationUrl).toString()
                        } else {
                            locationUrl
                        }
                        Pair(url, realLocation)
                    } catch (e: Exception) {
                        null
                    }
                })
            } else {
                // For other hosts, no request is made and the URL serves as its own playable
                // address.
                deferredList.add(scope.async {
                    Pair(url, url)
                })
            }
        }
        // The probing jobs catch their own exceptions, so a failed request arrives here as null
        // rather than failing awaitAll.
        val deferredResult = deferredList.awaitAll()
        val list: MutableList<Pair<String, String?>> = ArrayList()
        // Only pairs with a resolved address are kept.
        deferredResult.forEach { tabEntry ->
            if (tabEntry != null && tabEntry.second != null) {
                list.add(tabEntry)
            }
        }
        list.forEach {
            it.second?.let { videoPlayerUrl ->
                val image = TabImages.buildImagePath(link.linkPage, it.first)
                // The referer is picked from the page host, and other hosts get null.
                val referer: String? = when {
                    link.linkPage.contains("bdsmstreak.com") -> {
                        "https://bdsmstreak.com/"
                    }
                    link.linkPage.contains("hentaigasm.com") -> {
                        "hentaigasm.com"
                    }
                    link.linkPage.contains("shameless.com") -> {
                        "vcdn2.shameless.com"
                    }
                    link.linkPage.contains("cdn2me.net") -> {
                        "cdn2me.net"
                    }
                    else -> null
                }
                // The new link takes the resolved address as its first argument and keeps the
                // input link's title, page and extraThree.
                MediaSink.sink(
                    data,
                    ScriptLink(
                        videoPlayerUrl, link.title, link.linkPage, image, referer, link.extraThree
                    )
                )
            }
        }

        function(ResourceData.success(data))

    } catch (e: Exception) {
        // Any exception outside the jobs is reported as a success with an empty list, so callers
        // see the same result as when no media was found.
        function(ResourceData.success(MediaCollectionList()))
    }
}
