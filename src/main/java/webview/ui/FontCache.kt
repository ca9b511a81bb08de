/*
 * Process-wide cache of Typeface objects keyed by font resource id, so each font is loaded at most
 * once.
 */
package webview.ui

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

object FontCache {
    private val fontCache = HashMap<String, Typeface>()

    fun getFont(context: Context, @FontRes fontRes: Int): Typeface {
        var myFont = fontCache[fontRes.toString()]
        if (myFont == null) {
            // A load that throws is cached as Typeface.DEFAULT and never retried; a null result is
            // not cached, so it is retried on the next call while DEFAULT is returned.
            myFont = try {
                ResourcesCompat.getFont(context, fontRes)
            } catch (e: Exception) {
                Typeface.DEFAULT
            }

            if (myFont != null) {
                fontCache[fontRes.toString()] = myFont
            }
        }

        myFont = myFont ?: Typeface.DEFAULT

        return myFont
    }
}
