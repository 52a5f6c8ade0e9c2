/*
 * Casts the wrapped producer's result to a ViewModelStoreOwner; any other value fails the cast.
 */
package cz.garrolix.androidtv.homescreen

import androidx.lifecycle.ViewModelStoreOwner

class InnerViewModelOwnerProducer(private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
