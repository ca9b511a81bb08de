package app.settings

/** The settings the app reads, each under the key the screens write it with. */
object AppSettings {
    private val prefs get() = LanguagePreferences.getInstance()

    /** The chosen language code; "" follows the device. */
    @JvmStatic
    fun getLangCode(): String = prefs.get("", String::class.java, "settings.lang.code.key")

    /** The recovery e-mail of the private library's PIN. */
    @JvmStatic
    fun getEmail(): String = prefs.get("", String::class.java, "key_email")
}
