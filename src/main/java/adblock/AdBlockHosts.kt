package adblock

/**
 * Holds a single shared instance that callers must assign before AdBlockHostsLoader reads into it.
 */
class AdBlockHosts {
    val hosts = HashSet<String>()
    val map = HashMap<String, HashSet<String>>()

    companion object {
        @JvmField
        var instance: AdBlockHosts? = null
    }
}
