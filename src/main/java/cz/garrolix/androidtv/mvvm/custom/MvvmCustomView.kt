/*
 * Contract for custom views that hold a view model and receive a lifecycle owner once attached.
 */
package cz.garrolix.androidtv.mvvm.custom

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

interface MvvmCustomView<VM: ViewModel> {
    val viewModel: VM
    fun onLifecycleOwnerAttached(lifecycleOwner: LifecycleOwner)
}
