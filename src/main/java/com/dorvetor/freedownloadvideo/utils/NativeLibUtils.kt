/*
 * Loads the native-lib library and exposes its JNI functions, with fetchScript as a wrapper that
 * returns an empty string instead of throwing.
 */
package com.dorvetor.freedownloadvideo.utils

class NativeLibUtils {
    companion object {
        val instance = NativeLibUtils()

        /**
         * Runs once when the class is initialized; a failed load is swallowed, so later native
         * calls throw UnsatisfiedLinkError, which fetchScript catches.
         */
        init {
            try {
                System.loadLibrary("native-lib")
            } catch (ex: Exception) {
            } catch (e: UnsatisfiedLinkError) {
            }
        }
    }

    external fun getScript(lang: String?, href: String): String
    external fun getCommon(): String

    fun fetchScript(lang: String?, url2: String): String {
        return try {
            getScript(lang, url2)
        } catch (ex: Exception) {
            ""
        } catch (e: UnsatisfiedLinkError) {
            ""
        }
    }
}
