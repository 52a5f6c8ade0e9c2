/*
 * Throwable raised when a view's context cannot serve as a LifecycleOwner.
 */
package cz.garrolix.androidtv.mvvm.custom

class LifecycleOwnerNotFoundException(msg: String? = null) : Throwable(msg)
