/*
 * Delivers each set value at most once: setValue raises a shared pending flag, and the wrapped
 * observer clears it before passing the value on. send chooses setValue or postValue depending on
 * the calling thread.
 */
package cz.garrolix.android.common.mvvm

import android.os.Looper
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData for one-off events (navigation, messages): each value set is delivered once, to the
 * observer that takes it first; observers that come later (e.g. after a rotation) do not get it
 * again.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        // The flag must be raised before super.setValue, because that call notifies active
        // observers at once.
        pending.set(true)
        super.setValue(value)
    }

    /** Sets the value on the main thread, directly when called there, else posted to it. */
    protected fun send(value: T?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value)
        } else {
            // LiveData merges posts made before the main thread runs, so two quick posts deliver
            // only the last value.
            postValue(value)
        }
    }

    /** An event carrying a value. */
    class Data<T> : SingleLiveEvent<T>() {
        fun call(value: T) = send(value)
    }

    /** An event without a value. */
    class Empty : SingleLiveEvent<Unit>() {
        fun call() = send(Unit)
    }
}
