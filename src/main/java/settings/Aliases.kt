/*
 * Gives this package short names for the app's settings and preferences types.
 */
package settings

typealias AppSettings = app.settings.AppSettings
typealias AppPreferences = app.settings.LanguagePreferences
