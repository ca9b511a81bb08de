package app.util

import android.util.Patterns

/** The string helpers the extractors call. */
object StringUtils {
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    fun replace(text: String?, search: String, replacement: String): String? = text?.replace(search, replacement)
}

object StringUtils2 {
    fun split(text: String?, separators: Array<String>): List<String> =
        text?.split(*separators)?.filter { it.isNotEmpty() } ?: emptyList()

    fun contains(text: String?, search: String, ignoreCase: Boolean): Boolean =
        text?.contains(search, ignoreCase) == true
}

/** Whether typed text is a link, and the link it stands for. */
object Verify {
    fun isUrl(text: String): Boolean = Patterns.WEB_URL.matcher(text.trim()).matches()

    /** Adds "https://" to a link that has no scheme. */
    fun toUrl(text: String): String {
        val trimmed = text.trim()
        return if (Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://").containsMatchIn(trimmed) || trimmed.startsWith("about:") || trimmed.startsWith("file:")) trimmed else "https://$trimmed"
    }
}
