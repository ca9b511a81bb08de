/*
 * Lets code in package extensions use app.util.CoroutineLauncher by a short name.
 */
package extensions

typealias CoroutineLauncher = app.util.CoroutineLauncher
