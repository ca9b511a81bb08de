/*
 * Wraps a NetworkStatus in a read-only property set once at construction.
 */
package app.events

import app.network.NetworkStatus

class NetworkStatusHolder(newtWorkStatus: NetworkStatus) {
    val status: NetworkStatus = newtWorkStatus
}
