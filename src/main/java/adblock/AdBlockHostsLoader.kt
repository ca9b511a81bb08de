/*
 * Reads the bundled asset "hosts" line by line into the hosts set of the shared AdBlockHosts
 * instance, which blocks() checks each request's host against.
 */
package adblock

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader

class AdBlockHostsLoader(private val context: Context) {
    suspend fun load() {
        // Throws if AdBlockHosts.instance has been set to null.
        AdBlockHosts.instance!!.run {
            val hoststStream = context.assets.open("hosts")
            val hostReader = InputStreamReader(hoststStream)
            val hostBuffer = BufferedReader(hostReader)

            hostBuffer.readLines().forEach {
                hosts.add(it)
            }

            hostBuffer.close()
            hostReader.close()
            hoststStream.close()
        }
    }
}
