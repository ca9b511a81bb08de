/*
 * Settings round-trip through put and get, which must treat a key alike: Boolean, Int, Long, Float
 * and String values use their own entries, and any other object is stored as a JSON string that
 * get parses back into the class it is given.
 */
package app.settings

import android.content.Context
import android.preference.PreferenceManager
import com.dorvetor.freedownloadvideo.MyApplication
import com.google.gson.Gson

typealias PreferenceManager2 = LanguagePreferences

/**
 * The app's one key-value store (the default SharedPreferences): values are read with the type of
 * their default; other objects are kept as JSON.
 */
class LanguagePreferences private constructor(context: Context) {
    @Suppress("DEPRECATION")
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun put(value: Any?, key: String) {
        val editor = sharedPreferences.edit()
        when (value) {
            // A null value deletes the key, so the next get returns its default.
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            else -> editor.putString(key, Gson().toJson(value))
        }
        editor.apply()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(default: T, type: Class<T>, key: String): T {
        // Checked first, so a missing key yields the default without reaching Gson or a typed
        // getter.
        if (!sharedPreferences.contains(key)) return default
        // The branch follows the default's runtime type: an enum default such as
        // PinStep.STEP_SET_NEW_PIN goes to Gson and reads back the quoted name that put stored.
        return when (default) {
            is Boolean -> sharedPreferences.getBoolean(key, default)
            is Int -> sharedPreferences.getInt(key, default)
            is Long -> sharedPreferences.getLong(key, default)
            is Float -> sharedPreferences.getFloat(key, default)
            is String -> sharedPreferences.getString(key, default)
            else -> Gson().fromJson(sharedPreferences.getString(key, null), type) ?: default
        } as T
    }

    /** The stored value, or null when the key was never written. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(type: Class<T>, key: String): T? = sharedPreferences.all[key] as T?

    fun putPreference(value: Any?, key: String) = put(value, key)
    fun putString(value: String, key: String) = put(value, key)
    fun putBoolean(value: Boolean, key: String) = put(value, key)
    fun <T> getPreference(default: T, type: Class<T>, key: String): T = get(default, type, key)

    object Holder {
        @JvmStatic
        fun getInstance() = Companion.getInstance()
    }

    object PreferenceManager2 {
        fun instance() = Companion.getInstance()
    }

    companion object {
        /**
         * Builds a new wrapper on each call; they share state only through the one default
         * preferences file.
         */
        @JvmStatic
        fun getInstance() = LanguagePreferences(MyApplication.appContext)

        fun instance() = getInstance()
    }
}
