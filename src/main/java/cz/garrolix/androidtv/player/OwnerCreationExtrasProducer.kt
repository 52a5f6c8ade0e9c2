/*
 * Supplies CreationExtras for a ViewModel lookup. The explicit producer wins when it returns
 * non-null; otherwise the owner's default extras if it offers them, else CreationExtras.Empty.
 */
package cz.garrolix.androidtv.player

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

//for viewModels delegate in PlayerFragment
class OwnerCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The lazy owner is resolved only when the producer is null or returns null.
        return  extrasProducer?.invoke() ?:
                (if (ownerDelegate.value is HasDefaultViewModelProviderFactory)
                    (ownerDelegate.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
                else
                    CreationExtras.Empty)
    }
}
