/*
 * Makes the launcher from app.util reachable under this package as well.
 */
package app.coroutine

typealias CoroutineLauncher = app.util.CoroutineLauncher
