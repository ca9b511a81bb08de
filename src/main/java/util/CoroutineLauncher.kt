/*
 * Lets this package name app.util.CoroutineLauncher directly.
 */
package util

typealias CoroutineLauncher = app.util.CoroutineLauncher
