package language

import androidx.annotation.DrawableRes

class LanguageItem(
  val langName: String,
  val lang: Language,
  var selected: Boolean = false
) {
  init {
    // The name string id is read but not kept
    lang.langNameStringId
  }

  /**
   * The flag and code are copied from lang once, at construction.
   */
  @DrawableRes
  val flagResId: Int = lang.flagDrawableId
  val langCode: String = lang.langCode
}
