/*
 * Fetches one tweet's JSON with the request headers the browser captured and turns its media into
 * collections. It posts one result to the extractor: an error when an Exception is thrown on the
 * way, otherwise success, which may hold an empty list.
 */
package app.extractor

import app.util.JsonUtils
import data.resource.ResourceData
import org.json.JSONObject
import org.jsoup.Jsoup
import telterex.TwitterTweetParser

/**
 * A tweet link (…/status/<id>): asks the Twitter API for the tweet with the headers the browser
 * captured and lists its media through TwitterTweetParser. apiBase is the API's address.
 */
object TwitterLoader {
    /**
     * Read on every load, so a change applies to the next request.
     */
    var apiBase = "https://api.twitter.com"

    fun load(link: ScriptLink, extractor: MediaExtractor2) {
        val results = MediaCollectionList()
        try {
            // Matches /status/ or /statuses/ followed by digits, so …/user/status/123?s=20 gives
            // 123. A link with no match makes !! throw, and the catch posts that as an error.
            val id = Regex("/status(?:es)?/(\\d+)").find(link.primaryData)!!.groupValues[1]
            // ignoreContentType lets Jsoup return a JSON body. An HTTP error status makes execute
            // throw, which also ends in an error post.
            val body = Jsoup.connect("$apiBase/1.1/statuses/show.json?id=$id&tweet_mode=extended")
                .ignoreContentType(true)
                .header("authorization", MediaWebViewClient.twitterAuthorization)
                .header("x-csrf-token", MediaWebViewClient.twitterCsrfToken)
                .header("x-guest-token", MediaWebViewClient.twitterGuestToken)
                .execute().body()
            val tweet = JSONObject(body)
            // extended_entities is preferred over entities. With neither object, or no media
            // array, the empty list is posted as success.
            val media = (tweet.optJSONObject("extended_entities") ?: tweet.optJSONObject("entities"))?.optJSONArray("media")
            if (media != null) JsonUtils.forEachJson(media, TwitterTweetParser(results, link.primaryData, link))
        } catch (e: Exception) {
            extractor.resultLiveData.postValue(ResourceData.error(null, e.message ?: "", e))
            return
        }
        extractor.resultLiveData.postValue(ResourceData.success(results))
    }
}
