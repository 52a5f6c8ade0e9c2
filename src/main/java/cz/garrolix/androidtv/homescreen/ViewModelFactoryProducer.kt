/*
 * Supplies the ViewModel provider factory for a lookup whose store owner is given lazily. Each
 * call reads that owner, forcing the lazy value the first time.
 */
package cz.garrolix.androidtv.homescreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * From [HomeScreenFragment]
 */
class ViewModelFactoryProducer(private val thisViewModels: Fragment,
                               private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // An owner that lacks the default-factory interface takes the given fragment's own default
        // factory.
        val owner = ownerDelegate.value
        // Prefer the owner's default factory, fall back to the fragment's one
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }
}
