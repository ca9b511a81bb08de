package com.dorvetor.freedownloadvideo

/**
 * The remote configuration's switches as the browser reads them. Until a configuration has been
 * fetched every site switch is off (the app's defaults).
 */
class ConfigManager {
    var facebookEnabled = false
    var instagramEnabled = false
    var tiktokEnabled = false

    val configRemote @JvmName("configRemoteValue") get() = this

    fun getConfigRemote() = this

    fun isRemoteEnabled() = facebookEnabled

    fun isEnabled() = instagramEnabled

    fun isInstagramEnabled() = instagramEnabled

    fun isTiktokEnabled() = tiktokEnabled

    companion object {
        @JvmStatic
        val instance = ConfigManager()
    }
}
