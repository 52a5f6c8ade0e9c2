/*
 * Maps the data of a successful ContentResult and passes an Error through unchanged.
 */
@file:JvmName("ApiContentCoreKt")

package cz.garrolix.android.api_content

fun <T, U> ContentResult<T>.map(transform: (T) -> U): ContentResult<U> {
    return when (this) {
        is ContentResult.Error -> this
        is ContentResult.Success -> ContentResult.Success(transform(data))
    }
}
