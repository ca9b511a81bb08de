/*
 * Exposes the ui.util DisplayUtils object under this package.
 */
package util

typealias DisplayUtils = ui.util.DisplayUtils
