package app.settings

/** The key-value store behind the settings. */
typealias LocalStorage = LanguagePreferences
