/*
 * Takes a title and an enabled flag as constructor parameters only, not stored properties.
 */
package app.events

class TitledToggle(title: String, enabled: Boolean)
