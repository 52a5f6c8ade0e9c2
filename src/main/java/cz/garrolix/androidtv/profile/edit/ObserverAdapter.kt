/*
 * Adapts a one-argument function into an Observer that passes each changed value straight to it.
 */
package cz.garrolix.androidtv.profile.edit

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ObserverAdapter(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // Accepts any Observer that is also a FunctionAdapter, not just this class, and compares
        // the wrapped functions.
        return other is Observer<*>
                && other is FunctionAdapter
                && functionDelegate == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode() = functionDelegate.hashCode()
}
