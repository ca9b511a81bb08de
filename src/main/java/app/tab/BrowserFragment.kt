/*
 * Gives TabWebFragment the second name BrowserFragment; both name one class.
 */
package app.tab

typealias BrowserFragment = TabWebFragment
