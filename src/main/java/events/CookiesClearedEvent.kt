/*
 * Lets code in package events use app.events.ClearCookiesEvent under this name.
 */
package events

typealias CookiesClearedEvent = app.events.ClearCookiesEvent
