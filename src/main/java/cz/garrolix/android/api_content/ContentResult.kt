/*
 * Wraps one content call as Success or Error; onSuccess and onError are inline, return the
 * receiver unchanged and can be chained, and at most one of the two actions runs.
 */
package cz.garrolix.android.api_content

import cz.garrolix.android.entities.content.ContentErrorWrapper

/**
 * Outcome of one content API call: the mapped data, or the error wrapper built by ApiContentCore.
 */
sealed class ContentResult<out T> {

    data class Success<out T>(val data: T) : ContentResult<T>()

    /**
     * Typed on Nothing, so with out T a single Error fits any ContentResult<T> without a cast.
     */
    data class Error(val errorData: ContentErrorWrapper) : ContentResult<Nothing>()

    /**
     * Runs action with the data when this is a Success; returns this result for chaining.
     */
    inline fun onSuccess(action: (T) -> Unit): ContentResult<T> {
        if (this is Success) action(data)
        return this
    }

    /**
     * Runs action with the error wrapper when this is an Error; returns this result for chaining.
     */
    inline fun onError(action: (ContentErrorWrapper) -> Unit): ContentResult<T> {
        if (this is Error) action(errorData)
        return this
    }
}
