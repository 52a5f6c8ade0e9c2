/*
 * Holds the two error arguments of the welcome screen and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "error_type" and "error_message". When reading, both keys must
 * be present but their values may be null; a missing key throws IllegalArgumentException. Writing
 * with toBundle and reading back with fromBundle gives an equal object, and the SavedStateHandle
 * pair round-trips the same way.
 */
package cz.garrolix.androidtv.login.screens

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class LoginWelcomeFragment2Args(
    val errorType: String?,
    val errorMessage: String?
) : NavArgs {
    /**
     * Both keys are written even when their values are null, so fromBundle finds them present and
     * does not throw.
     */
    public fun toBundle(): Bundle {
        val result: Bundle = Bundle()
        result.putString("error_type", this.errorType)
        result.putString("error_message", this.errorMessage)
        return result
    }

    /**
     * Null values are also stored under their keys, so fromSavedStateHandle accepts the result.
     */
    public fun toSavedStateHandle(): SavedStateHandle {
        val result: SavedStateHandle = SavedStateHandle()
        result.set("error_type", this.errorType)
        result.set("error_message", this.errorMessage)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): LoginWelcomeFragment2Args {
            // The class loader is set before any value is read from the bundle.
            bundle.setClassLoader(LoginWelcomeFragment2Args::class.java.getClassLoader())
            // A key present with a null value gives null, while an absent key throws.
            val errorType: String?
            if (bundle.containsKey("error_type")) {
                errorType = bundle.getString("error_type")
            } else {
                throw IllegalArgumentException("Required argument \"error_type\" is missing and does not have an android:defaultValue")
            }

            val errorMessage: String?
            if (bundle.containsKey("error_message")) {
                errorMessage = bundle.getString("error_message")
            } else {
                throw IllegalArgumentException("Required argument \"error_message\" is missing and does not have an android:defaultValue")
            }

            return LoginWelcomeFragment2Args(errorType, errorMessage)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginWelcomeFragment2Args        {
            // Same rule as fromBundle: a stored null is accepted, a missing key throws.
            val errorType: String?
            if (savedStateHandle.contains("error_type")) {
                errorType = savedStateHandle.get("error_type") as String?
            } else {
                throw IllegalArgumentException("Required argument \"error_type\" is missing and does not have an android:defaultValue")
            }

            val errorMessage: String?
            if (savedStateHandle.contains("error_message")) {
                errorMessage = savedStateHandle.get("error_message") as String?
            } else {
                throw IllegalArgumentException("Required argument \"error_message\" is missing and does not have an android:defaultValue")
            }

            return LoginWelcomeFragment2Args(errorType, errorMessage)
        }
    }
}
