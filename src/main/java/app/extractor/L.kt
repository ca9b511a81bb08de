package app.extractor

import android.util.Log

/** Debug log line: L(parts...) logs the parts joined by spaces. */
class L(vararg parts: Any?) {
    init {
        Log.d("L", parts.joinToString(" "))
    }

    companion object {
        fun utag(owner: Any): String = owner.javaClass.simpleName
    }
}
