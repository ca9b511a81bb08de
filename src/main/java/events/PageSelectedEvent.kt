/*
 * Lets code in package events use app.events.ChangeTabEvent under this name.
 */
package events

typealias PageSelectedEvent = app.events.ChangeTabEvent
