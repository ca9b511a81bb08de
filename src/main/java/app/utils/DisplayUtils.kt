/*
 * Makes ui.util.DisplayUtils reachable as DisplayUtils from app.utils.
 */
package app.utils

typealias DisplayUtils = ui.util.DisplayUtils
