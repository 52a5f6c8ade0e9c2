/*
 * Two-case outcome of an API step: Success holds the value and Failure holds the throwable. Both
 * transform methods let a chain change the value type without unwrapping the result.
 */
package cz.garrolix.androidapi.model

/**
 * Outcome of one step of an API call: the value, or the throwable that stopped it.
 */
sealed class Result<out T> {

    data class Success<out T>(val response: T) : Result<T>() {
        /**
         * Replaces the value, keeping the success.
         */
        fun <R> transform(newResponse: R): Result<R> = Success(newResponse)
    }

    data class Failure<out T>(val throwable: Throwable) : Result<T>() {
        /**
         * Re-types the failure for a caller that expects another value type.
         */
        fun <R> transform(): Result<R> = Failure(throwable)
    }
}
