/*
 * Koin parameters holder that answers a SavedStateHandle lookup with its own handle and sends
 * other types to the base holder's mutable copy of values.
 */
package app.state

import androidx.lifecycle.SavedStateHandle
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder

class SavedStateParametersHolder(
    val savedStateHandle: SavedStateHandle,
    values: List<Any> = emptyList()
) : ParametersHolder(values.toMutableList()) {

    /**
     * The class is compared exactly, so a request for any other class, even a supertype of
     * SavedStateHandle, goes to the base lookup.
     */
    override fun <T> getOrNull(clazz: KClass<*>): T? {
        return if (clazz == SavedStateHandle::class) {
            savedStateHandle as T
        } else super.getOrNull(clazz)
    }

    companion object
}
