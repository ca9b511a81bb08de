/*
 * Keeps a Koin reference with public, mutable maps of named c_2 values and named scopes, plus root
 * and current slots.
 */
package di.registry

import org.koin.core.Koin
import org.koin.core.scope.Scope
import java.util.HashMap

class InstanceStore(val koin: Koin) {

    @JvmField
    val factories =
        HashMap<String, ce.c_2>()

    @JvmField
    val singles = HashMap<String, Scope>()

    @JvmField
    var rootScope: Scope? = null

    @JvmField
    var currentScope: ce.c_2? = null
}
