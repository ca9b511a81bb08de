/*
 * Groups the inputs of a view model request: the class, an optional Koin qualifier and parameter
 * supplier, the initial state Bundle, the ViewModelStore and an optional saved-state owner.
 */
package app.viewmodel2

import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.reflect.KClass

class ViewModelParams<T : Any>(
    val clazz: KClass<T>,
    val qualifier: org.koin.core.qualifier.Qualifier? = null,
    val definition: (() -> org.koin.core.parameter.ParametersHolder)? = null,
    val initialState: Bundle,
    val viewModelStore: ViewModelStore,
    val owner: SavedStateRegistryOwner? = null,
)
