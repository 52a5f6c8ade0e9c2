/*
 * Forwards to the given owner producer, calling it again on every invoke instead of caching.
 */
package cz.garrolix.androidtv.player

import androidx.lifecycle.ViewModelStoreOwner

//for viewModels delegate in PlayerFragment
class OwnerStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
