/*
 * Names the app.settings types in this package; the last three aliases name one store.
 */
package app.prefs

typealias AppSettings = app.settings.AppSettings
typealias AppPreferences = app.settings.LanguagePreferences
typealias LanguagePreferences = app.settings.LanguagePreferences
typealias PreferenceStore = app.settings.LanguagePreferences
