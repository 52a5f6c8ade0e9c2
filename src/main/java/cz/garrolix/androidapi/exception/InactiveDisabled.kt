package cz.garrolix.androidapi.exception

import cz.garrolix.android.common.error.ErrorResponseCode

/**
 * The two account states that block login but can be resolved by the user.
 */
enum class InactiveDisabled(val errorCode: String) {
    INACTIVE(ErrorResponseCode.INACTIVE.id),
    DISABLED(ErrorResponseCode.DISABLED.id);

    companion object {
        /**
         * Null for any other (or no) error code.
         */
        @JvmStatic
        fun fromErrorCode(errorCode: String?): InactiveDisabled? = values().firstOrNull { it.errorCode == errorCode }
    }
}
