/*
 * Maps the INACTIVE and DISABLED API error codes to a constant that can be passed as a Parcelable.
 */
package cz.garrolix.androidapi.exception

import android.os.Parcelable
import cz.garrolix.android.common.error.ErrorResponseCode
import kotlinx.parcelize.Parcelize

/**
 * The two account states that block login but can be resolved by the user.
 */
@Parcelize
enum class InactiveDisabled(val errorCode: String) : Parcelable {
    INACTIVE(ErrorResponseCode.INACTIVE.id),
    DISABLED(ErrorResponseCode.DISABLED.id);

    /**
     * fromErrorCode searches the constants in order and returns the first one whose errorCode
     * equals the argument.
     */
    companion object {
        /**
         * Null for any other (or no) error code.
         */
        @JvmStatic
        fun fromErrorCode(errorCode: String?): InactiveDisabled? = values().firstOrNull { it.errorCode == errorCode }
    }
}
