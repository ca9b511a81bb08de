package app.dialog

import app.settings.LanguagePreferences

typealias RatingHelper = RatingManager

/** The rating prompt's counters in the preferences: RateEvents seen, never-show and threshold flags. */
class RatingManager private constructor() {
    val countKey = "key_rate_count"
    val neverShowKey = "key_rate_never_show"
    val thresholdReachedKey = "key_rate_threshold_reached"

    /** The flag a handled rating sets: the prompt never shows again. */
    val key get() = neverShowKey

    fun count(): Int = LanguagePreferences.getInstance().get(0, Int::class.java, countKey)

    companion object {
        @JvmStatic
        val instance = RatingManager()
    }
}
