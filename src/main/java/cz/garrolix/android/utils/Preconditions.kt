/*
 * Guards that throw IllegalArgumentException with a message for a false condition, and a bare
 * NullPointerException for null.
 */
package cz.garrolix.android.utils

object Preconditions {

    @JvmStatic
    fun checkArgument(expression: Boolean, errorMessage: String) {
        if (!expression) throw IllegalArgumentException(errorMessage)
    }

    @JvmStatic
    fun <T> checkNotNull(reference: T?): T = reference ?: throw NullPointerException()
}
