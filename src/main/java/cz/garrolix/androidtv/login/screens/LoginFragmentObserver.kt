/*
 * Forwards every value that LiveData delivers to the wrapped one-argument function; two wrappers
 * around the same function compare equal and share a hash code.
 */
package cz.garrolix.androidtv.login.screens

/**
 * Adapts a Kotlin function to a LiveData [androidx.lifecycle.Observer]; equality follows the wrapped function.
 */
internal class LoginFragmentObserver(private val function: kotlin.Function1<Any?, kotlin.Unit>) : androidx.lifecycle.Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
    override fun onChanged(o: Any?) {
        function(o)
    }
    override fun getFunctionDelegate(): kotlin.Function<*> = function
    /**
     * Equal to any Observer that is also a FunctionAdapter with an equal delegate, not only to
     * other instances of this class.
     */
    override fun equals(other: Any?): Boolean {
        return other is androidx.lifecycle.Observer<*> &&
                other is kotlin.jvm.internal.FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
    }
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
