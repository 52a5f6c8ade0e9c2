/*
 * The exception message is the type's name, and the cause is kept for the stack trace.
 */
package cz.garrolix.androidapi.exception

/**
 * A signed request was refused (or could not be signed); [type] tells which check failed.
 */
class SigningException(val type: Type, cause: Throwable? = null) : Exception(type.name, cause) {

    enum class Type {
        KEY_NOT_FOUND,
        KEY_EXPIRED,
        BAD_REQUEST_TIME,
        INCORRECT_HASH
    }
}
