/*
 * Gives the same app.util launcher a name in this package too.
 */
package app.coroutines

typealias CoroutineLauncher = app.util.CoroutineLauncher
