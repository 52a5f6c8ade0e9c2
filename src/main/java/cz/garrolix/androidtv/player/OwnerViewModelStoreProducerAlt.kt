/*
 * Yields the ViewModelStore of the lazily resolved owner, which is created on the first invoke and
 * then reused afterwards.
 */
package cz.garrolix.androidtv.player

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

//for second viewModels delegate in PlayerFragment
class OwnerViewModelStoreProducerAlt(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
