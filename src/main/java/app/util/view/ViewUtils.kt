package app.util.view

/** The same helpers under the app.util.view package some callers import. */
typealias ViewUtils2 = app.util.ViewUtils2
typealias DisplayUtils = app.util.DisplayUtils
