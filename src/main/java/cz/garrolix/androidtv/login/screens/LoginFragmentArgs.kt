/*
 * Carries the login screen's navigation arguments (a required array of pairing methods and two
 * nullable error strings) and converts them to and from a Bundle or a SavedStateHandle. The keys
 * are "pairingMethods", "error_type" and "error_message". The to-methods write all three keys even
 * when an error value is null. The from-methods demand that every key is present, so a value
 * written by toBundle or toSavedStateHandle reads back through its matching from-method. A missing
 * key, or a null pairing array, raises IllegalArgumentException.
 */
package cz.garrolix.androidtv.login.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import cz.garrolix.android.entities.PairingMethod

/**
 * As a data class over an Array, equals and hashCode compare pairingMethods by array reference,
 * not by its elements.
 */
data class LoginFragmentArgs(
    val pairingMethods: Array<PairingMethod>,
    val errorType: String?,
    val errorMessage: String?
) : NavArgs {
    /**
     * Null error strings are still put, so the key exists and fromBundle accepts it as a present
     * key holding null.
     */
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putParcelableArray("pairingMethods", this.pairingMethods)
        __result.putString("error_type", this.errorType)
        __result.putString("error_message", this.errorMessage)
        return __result
    }

    /**
     * Uses the same three keys as toBundle, and sets null error values too, so
     * fromSavedStateHandle finds every key it requires.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result.set("pairingMethods", this.pairingMethods)
        __result.set("error_type", this.errorType)
        __result.set("error_message", this.errorMessage)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // The class loader is set before any read so that the PairingMethod parcelables in the
            // array can be unmarshalled with this app's classes.
            bundle.setClassLoader(LoginFragmentArgs::class.java.classLoader)
            val __pairingMethods : Array<PairingMethod>?
            if (bundle.containsKey("pairingMethods")) {
                val __array = bundle.getParcelableArray("pairingMethods")
                // getParcelableArray yields Array<Parcelable>, so each element is cast into a new
                // typed array; an element that is not a PairingMethod throws ClassCastException.
                __pairingMethods = __array?.let {
                    Array(it.size) { index ->
                        it.get(index) as PairingMethod
                    }
                }
                // A key that is present but maps to null is rejected, because the pairingMethods
                // property is non-nullable.
                if (__pairingMethods == null) {
                    throw IllegalArgumentException("Argument \"pairingMethods\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pairingMethods\" is missing and does not have an android:defaultValue")
            }
            val __errorType : String?
            if (bundle.containsKey("error_type")) {
                // The key must exist even though its value may be null: error_type mapped to null
                // passes, while a bundle without the key throws.
                __errorType = bundle.getString("error_type")
            } else {
                throw IllegalArgumentException("Required argument \"error_type\" is missing and does not have an android:defaultValue")
            }
            val __errorMessage : String?
            if (bundle.containsKey("error_message")) {
                __errorMessage = bundle.getString("error_message")
            } else {
                throw IllegalArgumentException("Required argument \"error_message\" is missing and does not have an android:defaultValue")
            }
            return LoginFragmentArgs(__pairingMethods, __errorType, __errorMessage)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginFragmentArgs {
            val __pairingMethods : Array<PairingMethod>?
            if (savedStateHandle.contains("pairingMethods")) {
                // The value is read as Array<Parcelable> and each element is cast, so any
                // Parcelable array whose elements are PairingMethod instances is accepted.
                val __array = savedStateHandle.get<Array<Parcelable>>("pairingMethods")
                __pairingMethods = __array?.let {
                    Array(it.size) { index ->
                        it.get(index) as PairingMethod
                    }
                }
                if (__pairingMethods == null) {
                    throw IllegalArgumentException("Argument \"pairingMethods\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pairingMethods\" is missing and does not have an android:defaultValue")
            }
            val __errorType : String?
            if (savedStateHandle.contains("error_type")) {
                // The untyped get takes String? from the declared local, so a non-String value
                // stored under this key fails at the cast.
                __errorType = savedStateHandle["error_type"]
            } else {
                throw IllegalArgumentException("Required argument \"error_type\" is missing and does not have an android:defaultValue")
            }
            val __errorMessage : String?
            if (savedStateHandle.contains("error_message")) {
                __errorMessage = savedStateHandle["error_message"]
            } else {
                throw IllegalArgumentException("Required argument \"error_message\" is missing and does not have an android:defaultValue")
            }
            return LoginFragmentArgs(__pairingMethods, __errorType, __errorMessage)
        }
    }
}
