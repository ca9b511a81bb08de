/*
 * Exposes the default shared preferences and a helper that reads 1-based character flags from
 * stored strings, where '1' marks the position as set.
 */
package consent

import android.content.Context
import android.preference.PreferenceManager

class ConsentPreferences(applicationContext: Context) {
    @Suppress("DEPRECATION")
    val preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)

    /**
     * For example, isFlagSet(3, "0010") checks index 2 and returns true, while isFlagSet(5,
     * "0010") is false because the string is too short.
     */
    companion object {
        // ktlint-disable standard:max-line-length
        fun isFlagSet(
            position: Int,
            flags: String
        ): Boolean = if (flags.length >= position) flags[position - 1] == '1' else false
    }
}
