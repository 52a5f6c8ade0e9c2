/*
 * Returns the owner's view model store, resolving the lazy owner delegate the first time it is
 * invoked.
 */
package cz.garrolix.androidtv.profile.edit

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
