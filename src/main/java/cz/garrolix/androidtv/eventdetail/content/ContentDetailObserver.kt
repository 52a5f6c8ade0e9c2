/*
 * Adapts a Kotlin function into a LiveData Observer that passes each changed value to it. Equality
 * and hashing come from the wrapped function, so two wrappers around the same function count as
 * the same observer.
 */
package cz.garrolix.androidtv.eventdetail.content

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

@Suppress("UNCHECKED_CAST")
private class ContentDetailObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
