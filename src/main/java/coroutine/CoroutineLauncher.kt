/*
 * Lets code in package coroutine use app.util.CoroutineLauncher by a short name.
 */
package coroutine

typealias CoroutineLauncher = app.util.CoroutineLauncher
