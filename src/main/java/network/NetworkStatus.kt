/*
 * Lets this package name the app's network status type directly.
 */
package network

typealias NetworkStatus = app.network.NetworkStatus
