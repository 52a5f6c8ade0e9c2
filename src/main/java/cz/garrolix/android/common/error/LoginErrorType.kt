/*
 * Plain enum with no fields or logic; each constant names one login failure kind, and the
 * declaration order fixes the ordinal values.
 */
package cz.garrolix.android.common.error

/**
 * Login failure reasons, resolved from the API error code (ErrorManager.resolveErrorLogin).
 */
enum class LoginErrorType {
    BAD_TYPE,
    NOT_LOGGED,
    BAD_LOGIN,
    INACTIVE,
    DEVICE_LIMIT_REACHED,
    PAIRING_LIMIT_REACHED,
    INVALID_TOKEN,
    NOT_LINKED,
    OVER_LIMIT,
    DEPRECATED,
    NOT_ALLOWED,
    INVALID_ITEM,
    NO_DEVICE,
    BAD_PASSWORD,
    DISABLED,
    UNKNOWN,
}
