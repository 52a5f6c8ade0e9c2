/*
 * Builds the NavDirections the login screen uses to go to either the login error screen or the
 * inactive/disabled account screen. Callers go through the two companion factories, which hide the
 * private data classes. Each class pairs a fixed action id from R.id with a Bundle that is built
 * whenever arguments is read. Each argument is stored as Parcelable if its class implements
 * Parcelable, else as Serializable, else the getter throws UnsupportedOperationException. The
 * bundle keys match the property names.
 */
package cz.garrolix.androidtv.login.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cz.garrolix.android.entities.login.DevicePairing
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.util.InactiveDisabledInfo
import java.io.Serializable

/**
 * The private constructor leaves no instances, so the class acts only as a holder for its
 * companion factories.
 */
class LoginFragmentDirections private constructor() {
    /**
     * Holds both non-null arguments of the inactive/disabled action, and both of them are written
     * to the bundle.
     */
    private data class ActionLoginFragmentToAccountInactiveDisabledScreen(
        val inactiveDisabledInfo: InactiveDisabledInfo,
        val devicePairing: DevicePairing
    ) : NavDirections {
        override val actionId: Int = R.id.action_loginFragment_to_accountInactiveDisabledScreen

        /**
         * A custom getter with no backing field, so each access builds and returns a fresh Bundle.
         */
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // Parcelable is tested first, so a type implementing both interfaces goes through
                // putParcelable; the test is on the declared class, so every instance takes the
                // same branch.
                if (Parcelable::class.java.isAssignableFrom(InactiveDisabledInfo::class.java)) {
                    result.putParcelable("inactiveDisabledInfo", this.inactiveDisabledInfo as
                            Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(InactiveDisabledInfo::class.java))
                    {
                    result.putSerializable("inactiveDisabledInfo", this.inactiveDisabledInfo as
                            Serializable)
                } else {
                    // Reached only when the type implements neither interface; the failure comes
                    // when arguments is read, not when the directions object is created.
                    throw UnsupportedOperationException(InactiveDisabledInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(DevicePairing::class.java)) {
                    result.putParcelable("devicePairing", this.devicePairing as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DevicePairing::class.java)) {
                    result.putSerializable("devicePairing", this.devicePairing as Serializable)
                } else {
                    throw UnsupportedOperationException(DevicePairing::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Carries the single LoginErrorData argument of the error-screen action under the key
     * "loginErrorData".
     */
    private data class ActionLoginFragmentToLoginErrorScreen(
        val loginErrorData: LoginErrorData
    ) : NavDirections {
        override val actionId: Int = R.id.action_loginFragment_to_loginErrorScreen

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(LoginErrorData::class.java)) {
                    result.putParcelable("loginErrorData", this.loginErrorData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(LoginErrorData::class.java))
                    {
                    result.putSerializable("loginErrorData", this.loginErrorData as Serializable)
                } else {
                    throw UnsupportedOperationException(LoginErrorData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Returns the NavDirections interface, so callers rely only on actionId and arguments,
         * never on the private class.
         */
        fun actionLoginFragmentToLoginErrorScreen(loginErrorData: LoginErrorData): NavDirections =
                ActionLoginFragmentToLoginErrorScreen(loginErrorData)

        fun actionLoginFragmentToAccountInactiveDisabledScreen(
            inactiveDisabledInfo: InactiveDisabledInfo,
            devicePairing: DevicePairing
        ): NavDirections = ActionLoginFragmentToAccountInactiveDisabledScreen(inactiveDisabledInfo,
                devicePairing)
    }
}
