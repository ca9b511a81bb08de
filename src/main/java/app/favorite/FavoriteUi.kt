/*
 * Pairs a favorite site type with an int thumbnail and compares instances by value on both fields.
 * The nested enum gives each site type a URL.
 */
package app.favorite

class FavoriteUi(val type: FavoriteType, val thumbnail: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoriteUi) return false

        if (type != other.type) return false
        if (thumbnail != other.thumbnail) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both fields with the usual 31 multiplier, so objects that equals treats as
        // equal also hash alike.
        var result = type.hashCode()
        result = 31 * result + thumbnail
        return result
    }

    /**
     * Each constant holds a URL. Because url is a var, reassigning it changes the value seen
     * everywhere that constant is used, for the rest of the process.
     */
    enum class FavoriteType(var url: String) {
        TYPE_FAVORITE_FACEBOOK("https://www.facebook.com"),
        TYPE_FAVORITE_INSTAGRAM("https://www.instagram.com"),
        TYPE_FAVORITE_DAILYMOTION("https://dailymotion.com"),
        TYPE_FAVORITE_VIMEO("https://www.vimeo.com/watch"),
        TYPE_FAVORITE_TIKTOK("https://www.tiktok.com"),
        TYPE_FAVORITE_TWITTER("https://www.twitter.com"),
        TYPE_FAVORITE_VLIVE("https://www.vlive.tv"),
        TYPE_FAVORITE_IMDB("https://www.imdb.com"),
        TYPE_FAVORITE_LIVELEAK("https://www.liveleak.com"),
        TYPE_FAVORITE_WHATSAPP("https://www.whatsapp.com"),
        TYPE_FAVORITE_SEARCH("https://www.google.com")
    }

    override fun toString(): String {
        return "FavoriteUI(type=$type, thumbnail=$thumbnail)"
    }
}
