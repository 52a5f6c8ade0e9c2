package cz.garrolix.android.common.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import timber.log.Timber

/** Hands a result to the previous back stack entry, read there with [getNavigationResultLiveData]. */
fun <T> Fragment.setNavigationResult(result: T, key: String) {
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, result)
}

fun <T> Fragment.getNavigationResultLiveData(key: String): MutableLiveData<T>? =
    findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData(key)

/**
 * Opens a dialog only while the fragment is added and its state is not saved; a show that fails
 * on a saved state is logged instead of crashing.
 */
fun Fragment.openDialogSafely(open: () -> Unit) {
    if (!isAdded || isStateSaved) return
    try {
        open()
    } catch (e: IllegalStateException) {
        Timber.w(e, "Dialog not opened")
    }
}
