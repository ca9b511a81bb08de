package com.dorvetor.freedownloadvideo

/** The configuration as the home screen reads it (update and rating thresholds). */
object AppConfig {
    val instance get() = this

    internal fun config() = ConfigManager.getConfigRemote()
}
