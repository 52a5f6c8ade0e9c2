/*
 * Holds the two navigation arguments of the profile edit screen, a required PIN flag and an
 * optional Profile, and converts them to and from a Bundle or a SavedStateHandle under the keys
 * "profile" and "isUserPinSet". The writers and readers are paired, so each reader finds the keys
 * and value types its writer stored. A Profile is stored as Parcelable when its class implements
 * Parcelable, and otherwise as Serializable. Both readers throw when the PIN flag key is absent,
 * while an absent profile key yields a null profile.
 */
package cz.garrolix.androidtv.profile.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import cz.garrolix.android.entities.profile.Profile
import java.io.Serializable

data class ProfileEditFragmentArgs(
        val isUserPinSet: Boolean,
        val profile: Profile? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a Profile class implementing both interfaces is written
        // as Parcelable; if it implements neither, no "profile" entry is written and fromBundle
        // later reads a null profile.
        if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
            result.putParcelable("profile", this.profile as Parcelable?)
        } else if (java.io.Serializable::class.java.isAssignableFrom(Profile::class.java)) {
            result.putSerializable("profile", this.profile as java.io.Serializable?)
        }
        // The flag is written on every call because fromBundle rejects a Bundle without this key.
        result.putBoolean("isUserPinSet", this.isUserPinSet)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
            result.set("profile", this.profile as Parcelable?)
        } else if (java.io.Serializable::class.java.isAssignableFrom(Profile::class.java)) {
            result.set("profile", this.profile as java.io.Serializable?)
        }
        result.set("isUserPinSet", this.isUserPinSet)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileEditFragmentArgs {
            // The class loader is set before any read so that a Parcelable Profile can be
            // unmarshalled with this app's classes.
            bundle.setClassLoader(ProfileEditFragmentArgs::class.java.classLoader)
            val __profile : Profile?
            if (bundle.containsKey("profile")) {
                if (Parcelable::class.java.isAssignableFrom(Profile::class.java) ||
                        java.io.Serializable::class.java.isAssignableFrom(Profile::class.java)) {
                    // A key that is present but holds null gives a null profile, the same as an
                    // absent key.
                    __profile = bundle.get("profile") as Profile?
                } else {
                    throw UnsupportedOperationException(Profile::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __profile = null
            }
            // isUserPinSet has no default, so for example a Bundle holding only "profile" ends in
            // IllegalArgumentException instead of a false flag.
            if (bundle.containsKey("isUserPinSet")) {
                val __isUserPinSet : Boolean
                __isUserPinSet = bundle.getBoolean("isUserPinSet")
                return ProfileEditFragmentArgs(__isUserPinSet, __profile)
            } else {
                throw IllegalArgumentException("Required argument \"isUserPinSet\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProfileEditFragmentArgs {
            val __profile : Profile?
            if (savedStateHandle.contains("profile")) {
                if (Parcelable::class.java.isAssignableFrom(Profile::class.java) ||
                        java.io.Serializable::class.java.isAssignableFrom(Profile::class.java)) {
                    __profile = savedStateHandle.get<Profile?>("profile")
                } else {
                    throw UnsupportedOperationException(Profile::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __profile = null
            }
            if (savedStateHandle.contains("isUserPinSet")) {
                // Read as nullable because a SavedStateHandle can hold an explicit null under a
                // present key, which is rejected below before it could be used as a Boolean.
                val __isUserPinSet : Boolean?
                __isUserPinSet = savedStateHandle["isUserPinSet"]
                if (__isUserPinSet == null) {
                    throw IllegalArgumentException("Argument \"isUserPinSet\" of type boolean does not support null values")
                }
                return ProfileEditFragmentArgs(__isUserPinSet, __profile)
            } else {
                throw IllegalArgumentException("Required argument \"isUserPinSet\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
