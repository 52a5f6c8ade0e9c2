/*
 * Picks the ViewModelProvider.Factory for a ViewModel lookup: the owner's default factory when the
 * owner provides one, otherwise the fragment's own default factory.
 */
package cz.garrolix.androidtv.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

//for second viewModels delegate in PlayerFragment
class OwnerFactoryProducerAlt(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // This local shadows the Lazy field and resolves the owner.
        val ownerDelegate = ownerDelegate.value
        return (ownerDelegate as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?:
                fragment.defaultViewModelProviderFactory
    }

}
