/*
 * Gives app.settings.LanguagePreferences the name AppPreferences in this package.
 */
package prefs

typealias AppPreferences = app.settings.LanguagePreferences
