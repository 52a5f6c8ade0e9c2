/*
 * Produces CreationExtras for a ViewModel lookup whose store owner is given lazily, reading that
 * owner only when no explicit extras come back.
 */
package cz.garrolix.androidtv.homescreen

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Uses the given extras if any, otherwise the owner's default extras, otherwise empty ones.
 */
class CreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)?,
                             private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val factoryPromise = { extrasProducer?.invoke() }
        // The owner delegate is read only on this fallback path, so its lazy value is not forced
        // when the explicit producer returns extras.
        return factoryPromise.invoke() ?: run {
            val owner = ownerDelegate.value
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
            else CreationExtras.Empty
        }
    }
}
