/*
 * Pairs a ViewModelStore with an optional saved-state owner. The method of reads the store from
 * the given ViewModelStoreOwner when called and keeps the owner as passed.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner

class ViewModelStoreHolder(
    val store: ViewModelStore,
    val savedStateOwner: SavedStateRegistryOwner? = null,
) {
    companion object {
        fun of(storeOwner: androidx.lifecycle.ViewModelStoreOwner, owner: SavedStateRegistryOwner?): ViewModelStoreHolder {
            return ViewModelStoreHolder(
                storeOwner.viewModelStore,
                owner,
            )
        }
    }
}
