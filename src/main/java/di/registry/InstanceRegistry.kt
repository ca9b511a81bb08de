package di.registry

import org.koin.core.Koin
import java.util.concurrent.ConcurrentHashMap

class InstanceRegistry(koin: Koin) {

    init {
        // The map is created but never kept
        ConcurrentHashMap<String, Any>()
    }
}
