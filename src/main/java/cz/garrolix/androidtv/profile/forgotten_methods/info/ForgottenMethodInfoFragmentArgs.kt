/*
 * Carries the three navigation arguments for the forgotten-method info screen and converts them to
 * and from a Bundle or a SavedStateHandle under the same three string keys. The write methods
 * toBundle and toSavedStateHandle and the read methods fromBundle and fromSavedStateHandle must
 * stay in step, since renaming a key on one side makes the other side throw for a missing
 * argument. Each value's storage route is picked at run time by checking whether its class
 * implements Parcelable or Serializable. Reading rejects any missing key, and rejects null values
 * for the two non-null properties.
 */
package cz.garrolix.androidtv.profile.forgotten_methods.info

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import cz.garrolix.android.entities.profile.ForgottenPinMethod
import cz.garrolix.android.entities.profile.ForgottenPinResponse
import cz.garrolix.androidtv.main.menu.MenuSection
import java.io.Serializable

/**
 * forgottenPinResponse is the only property that may be null; the other two must be non-null, and
 * fromBundle and fromSavedStateHandle enforce this when they rebuild an instance.
 */
data class ForgottenMethodInfoFragmentArgs(
    val forgottenPinResponse: ForgottenPinResponse?,
    val openSectionOnSuccess: MenuSection.Type,
    val selectedForgottenPinMethod: ForgottenPinMethod
) : NavArgs {
    /**
     * Builds a Bundle holding all three properties; if any property's class is neither Parcelable
     * nor Serializable, the whole call throws UnsupportedOperationException and no Bundle is
     * returned.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a class implementing both interfaces is stored as a
        // Parcelable; the test uses the declared class, so every call takes the same branch.
        if (Parcelable::class.java.isAssignableFrom(ForgottenPinResponse::class.java)) {
            // The nullable cast lets a null response be stored, so the key is present even when
            // its value is null, and fromBundle accepts that.
            result.putParcelable("forgottenPinResponse", this.forgottenPinResponse as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ForgottenPinResponse::class.java)) {
            result.putSerializable("forgottenPinResponse", this.forgottenPinResponse as Serializable?)
        } else {
            throw UnsupportedOperationException(ForgottenPinResponse::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(MenuSection.Type::class.java)) {
            // Non-null cast: this property cannot be null here, which matches the null check
            // applied when it is read back.
            result.putParcelable("openSectionOnSuccess", this.openSectionOnSuccess as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MenuSection.Type::class.java)) {
            result.putSerializable("openSectionOnSuccess", this.openSectionOnSuccess as Serializable)
        } else {
            throw UnsupportedOperationException(MenuSection.Type::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ForgottenPinMethod::class.java)) {
            result.putParcelable("selectedForgottenPinMethod", this.selectedForgottenPinMethod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ForgottenPinMethod::class.java)) {
            result.putSerializable("selectedForgottenPinMethod", this.selectedForgottenPinMethod as
                    Serializable)
        } else {
            throw UnsupportedOperationException(ForgottenPinMethod::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Uses the same key names and the same Parcelable-then-Serializable choice as toBundle but
     * writes into a fresh SavedStateHandle, so the result can be read back by
     * fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ForgottenPinResponse::class.java)) {
            // The cast only selects which static type the value is passed as; a null response is
            // still stored under its key.
            result.set("forgottenPinResponse", this.forgottenPinResponse as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ForgottenPinResponse::class.java)) {
            result.set("forgottenPinResponse", this.forgottenPinResponse as Serializable?)
        } else {
            throw UnsupportedOperationException(ForgottenPinResponse::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(MenuSection.Type::class.java)) {
            result.set("openSectionOnSuccess", this.openSectionOnSuccess as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MenuSection.Type::class.java)) {
            result.set("openSectionOnSuccess", this.openSectionOnSuccess as Serializable)
        } else {
            throw UnsupportedOperationException(MenuSection.Type::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ForgottenPinMethod::class.java)) {
            result.set("selectedForgottenPinMethod", this.selectedForgottenPinMethod as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ForgottenPinMethod::class.java)) {
            result.set("selectedForgottenPinMethod", this.selectedForgottenPinMethod as Serializable)
        } else {
            throw UnsupportedOperationException(ForgottenPinMethod::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ForgottenMethodInfoFragmentArgs {
            // Set before any get so that Parcelable values of app classes are unmarshalled with
            // this class's loader.
            bundle.setClassLoader(ForgottenMethodInfoFragmentArgs::class.java.classLoader)
            val __forgottenPinResponse : ForgottenPinResponse?
            if (bundle.containsKey("forgottenPinResponse")) {
                // Repeats the write-side type check, so a class that is neither Parcelable nor
                // Serializable fails with the same exception when read.
                if (Parcelable::class.java.isAssignableFrom(ForgottenPinResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(ForgottenPinResponse::class.java)) {
                    // bundle.get returns the stored object untyped; the cast to the nullable type
                    // passes for null, and a value of another class throws ClassCastException.
                    __forgottenPinResponse =
                            bundle.get("forgottenPinResponse") as ForgottenPinResponse?
                } else {
                    throw UnsupportedOperationException(ForgottenPinResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"forgottenPinResponse\" is missing and does not have an android:defaultValue")
            }
            val __openSectionOnSuccess : MenuSection.Type?
            if (bundle.containsKey("openSectionOnSuccess")) {
                if (Parcelable::class.java.isAssignableFrom(MenuSection.Type::class.java) ||
                        Serializable::class.java.isAssignableFrom(MenuSection.Type::class.java)) {
                    __openSectionOnSuccess =
                            bundle.get("openSectionOnSuccess") as MenuSection.Type?
                    if (__openSectionOnSuccess == null) {
                        throw IllegalArgumentException("Argument \"openSectionOnSuccess\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(MenuSection.Type::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"openSectionOnSuccess\" is missing and does not have an android:defaultValue")
            }
            val __selectedForgottenPinMethod : ForgottenPinMethod?
            if (bundle.containsKey("selectedForgottenPinMethod")) {
                if (Parcelable::class.java.isAssignableFrom(ForgottenPinMethod::class.java) ||
                        Serializable::class.java.isAssignableFrom(ForgottenPinMethod::class.java)) {
                    __selectedForgottenPinMethod =
                            bundle.get("selectedForgottenPinMethod") as ForgottenPinMethod?
                    if (__selectedForgottenPinMethod == null) {
                        throw IllegalArgumentException("Argument \"selectedForgottenPinMethod\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ForgottenPinMethod::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedForgottenPinMethod\" is missing and does not have an android:defaultValue")
            }
            // Reached only when all three keys exist and both required values are non-null.
            return ForgottenMethodInfoFragmentArgs(__forgottenPinResponse,
                    __openSectionOnSuccess, __selectedForgottenPinMethod)
        }

        /**
         * Mirrors fromBundle for a SavedStateHandle, with the same missing-key and null-value
         * rules; unlike fromBundle, it sets no class loader.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ForgottenMethodInfoFragmentArgs {
            val __forgottenPinResponse : ForgottenPinResponse?
            if (savedStateHandle.contains("forgottenPinResponse")) {
                if (Parcelable::class.java.isAssignableFrom(ForgottenPinResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(ForgottenPinResponse::class.java)) {
                    // get with the type argument returns null for a key stored with a null value,
                    // which is allowed for this property only.
                    __forgottenPinResponse =
                            savedStateHandle.get<ForgottenPinResponse>("forgottenPinResponse")
                } else {
                    throw UnsupportedOperationException(ForgottenPinResponse::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"forgottenPinResponse\" is missing and does not have an android:defaultValue")
            }
            val __openSectionOnSuccess : MenuSection.Type?
            if (savedStateHandle.contains("openSectionOnSuccess")) {
                if (Parcelable::class.java.isAssignableFrom(MenuSection.Type::class.java) ||
                        Serializable::class.java.isAssignableFrom(MenuSection.Type::class.java)) {
                    __openSectionOnSuccess =
                            savedStateHandle.get<MenuSection.Type>("openSectionOnSuccess")
                    // contains is true even when null was stored, so this separate check is what
                    // rejects a null section.
                    if (__openSectionOnSuccess == null) {
                        throw IllegalArgumentException("Argument \"openSectionOnSuccess\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(MenuSection.Type::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"openSectionOnSuccess\" is missing and does not have an android:defaultValue")
            }
            val __selectedForgottenPinMethod : ForgottenPinMethod?
            if (savedStateHandle.contains("selectedForgottenPinMethod")) {
                if (Parcelable::class.java.isAssignableFrom(ForgottenPinMethod::class.java) ||
                        Serializable::class.java.isAssignableFrom(ForgottenPinMethod::class.java)) {
                    __selectedForgottenPinMethod =
                            savedStateHandle.get<ForgottenPinMethod>("selectedForgottenPinMethod")
                    if (__selectedForgottenPinMethod == null) {
                        throw IllegalArgumentException("Argument \"selectedForgottenPinMethod\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(ForgottenPinMethod::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedForgottenPinMethod\" is missing and does not have an android:defaultValue")
            }
            return ForgottenMethodInfoFragmentArgs(__forgottenPinResponse, __openSectionOnSuccess,
                    __selectedForgottenPinMethod)
        }
    }
}
