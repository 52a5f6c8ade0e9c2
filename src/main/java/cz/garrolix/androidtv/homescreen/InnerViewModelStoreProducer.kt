/*
 * Returns the lazily given owner's ViewModel store, resolving that owner on the first call.
 */
package cz.garrolix.androidtv.homescreen

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class InnerViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
