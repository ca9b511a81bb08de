package app.settings

import settings.SearchEngineType
import java.util.UUID

/** The settings the app reads, each under the key the screens write it with. */
object AppSettings {
    private val prefs get() = LanguagePreferences.getInstance()

    /** The chosen language code; "" follows the device. */
    @JvmStatic
    fun getLangCode(): String = prefs.get("", String::class.java, "settings.lang.code.key")

    fun isDesktopSite(): Boolean = prefs.get(false, Boolean::class.java, "key_desktop_site")

    /** The recovery e-mail of the private library's PIN. */
    @JvmStatic
    fun getEmail(): String = prefs.get("", String::class.java, "key_email")

    val instance: AppSettings
        get() = this

    /** How the media lists are sorted ("key_sort_config"); by time, newest first, until chosen. */
    fun getSortOptions(): LibraryFolder = prefs.get(LibraryFolder(), LibraryFolder::class.java, "key_sort_config")

    fun loadFolderSettings(): LibraryFolder = getSortOptions()

    fun libraryFolder(): LibraryFolder = getSortOptions()

    fun getLibraryFolder(): LibraryFolder = getSortOptions()

    fun getDefaultFolder(): LibraryFolder = getSortOptions()

    /** STEP_SET_NEW_PIN until a PIN is set. */
    @get:JvmName("pinStepValue")
    val pinStep: PinStep
        get() = prefs.get(PinStep.STEP_SET_NEW_PIN, PinStep::class.java, "key_private_password_step")

    fun getPinStep(): PinStep = pinStep

    fun getPinSettings(): PinPassword = prefs.get(PinPassword(), PinPassword::class.java, "key_private_password")

    fun getPinInfo(): PinPassword = getPinSettings()

    /** This install's id, made on first use. */
    fun userId(): String = prefs.get("", String::class.java, "key_user_id").ifEmpty {
        UUID.randomUUID().toString().also { prefs.put(it, "key_user_id") }
    }

    fun userEmail(): String = getEmail()

    /** The engine the address bar searches with (setting key_search_engine, written by the settings dialog). */
    fun searchEngine(): SearchEngineType = prefs.get(SearchEngineType.GOOGLE, SearchEngineType::class.java, "key_search_engine")

    fun getSearchEngine(): SearchEngineType = searchEngine()

}
