/*
 * Each constant pairs a locale code with a flag drawable and a display-name string resource, both
 * checked as resource ids by the annotations.
 */
package language

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dorvetor.freedownloadvideo.R

/** The languages the app offers; DEFAULT ("") follows the device. */
enum class Language(val langCode: String, @DrawableRes val flagDrawableId: Int, @StringRes val langNameStringId: Int) {
    DEFAULT("", R.drawable.flag_default, R.string.default_),
    ENGLISH("en", R.drawable.flag_en, R.string.lang_en),
    SPANISH("es", R.drawable.flag_es, R.string.lang_es),
    FRENCH("fr", R.drawable.flag_fr, R.string.lang_fr),
    GERMAN("de", R.drawable.flag_de, R.string.lang_de),
    PORTUGUESE("pt", R.drawable.flag_pt, R.string.lang_pt),
    RUSSIAN("ru", R.drawable.flag_ru, R.string.lang_ru),
    ARABIC("ar", R.drawable.flag_ar, R.string.lang_ar),
    HINDI("hi", R.drawable.flag_hi, R.string.lang_hi),
    /**
     * Uses "in", the older code that java.util.Locale reports for Indonesian, rather than "id".
     */
    INDONESIAN("in", R.drawable.flag_in, R.string.lang_in),
    VIETNAMESE("vi", R.drawable.flag_vi, R.string.lang_vi),
}
