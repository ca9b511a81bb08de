package app.viewmodel2

import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.reflect.KClass

/**
 * initialState and viewModelStore must be given. qualifier, definition and owner default to null.
 */
class ViewModelParams<T>(
    val clazz: KClass<T>,
    val qualifier: ae.a_2? = null,
    val definition: (() -> zd.a_2)? = null,
    val initialState: Bundle,
    val viewModelStore: ViewModelStore,
    val owner: SavedStateRegistryOwner? = null,
)
