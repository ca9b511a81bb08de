/*
 * Lets code in package common use app.selection.SelectionMode by a short name.
 */
package common

typealias SelectionMode = app.selection.SelectionMode
