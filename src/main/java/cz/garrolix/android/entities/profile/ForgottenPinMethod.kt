package cz.garrolix.android.entities.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Ways to recover a forgotten PIN (app-config `forgottenPinMethods`, sent as method of forgotten-pin), by [id].
 */
@Parcelize
enum class ForgottenPinMethod(val id: String) : Parcelable {
    /** The PIN is sent to the account e-mail. */
    EMAIL("email"),

    /** The PIN is shown after the account password is entered. */
    PASSWORD("password")
}
