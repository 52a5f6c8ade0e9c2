/*
 * Converts the profile delete dialog's two arguments, a non-null Profile and a nullable avatar
 * URL, to and from a Bundle or a SavedStateHandle. The writers store them under the keys "profile"
 * and "avatarUrl", and the readers look up the same keys, so the key names must match on both
 * sides. Profile is stored as Parcelable if its class implements that interface, otherwise as
 * Serializable, and otherwise every call throws. Both readers require both keys to be present, but
 * they accept a stored null for avatarUrl.
 */
package cz.garrolix.androidtv.profile.edit.deletedialog

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import cz.garrolix.android.entities.profile.Profile
import java.io.Serializable

data class ProfileDeleteDialogFragmentArgs(
    val profile: Profile,
    val avatarUrl: String?
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // The check runs on the class, not on the value, so the branch is fixed for every call,
        // and Parcelable wins if Profile implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
            result.putParcelable("profile", this.profile as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Profile::class.java)) {
            result.putSerializable("profile", this.profile as Serializable)
        } else {
            // This is reached on every call when Profile implements neither interface, whatever
            // the profile value is.
            throw UnsupportedOperationException(Profile::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null avatarUrl is still written under its key, and that keeps the key present, which
        // fromBundle requires.
        result.putString("avatarUrl", this.avatarUrl)
        return result
    }


    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
            result.set("profile", this.profile as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Profile::class.java)) {
            result.set("profile", this.profile as Serializable)
        } else {
            throw UnsupportedOperationException(Profile::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // As in toBundle, a null URL is stored under its key, so fromSavedStateHandle finds the
        // key.
        result.set("avatarUrl", this.avatarUrl)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileDeleteDialogFragmentArgs {
            // Setting the app's class loader lets the Bundle unmarshal a Profile Parcelable, which
            // would otherwise fail with ClassNotFoundException.
            bundle.classLoader = ProfileDeleteDialogFragmentArgs::class.java.classLoader
            val __profile : Profile?
            if (bundle.containsKey("profile")) {
                if (Parcelable::class.java.isAssignableFrom(Profile::class.java) ||
                    Serializable::class.java.isAssignableFrom(Profile::class.java)
                ) {
                    // A stored value of another type fails this cast with ClassCastException,
                    // while a stored null falls through to the check below.
                    __profile = bundle.get("profile") as Profile?
                    if (__profile == null) {
                        throw IllegalArgumentException("Argument \"profile\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        Profile::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"profile\" is missing and does not have an android:defaultValue")
            }
            val __avatarUrl: String?
            if (bundle.containsKey("avatarUrl")) {
                // A key that is present with a null value gives a null URL, which is allowed.
                __avatarUrl = bundle.getString("avatarUrl")
            } else {
                // A missing key is an error even though a null value is accepted, so a writer must
                // always put the key.
                throw IllegalArgumentException("Required argument \"avatarUrl\" is missing and does not have an android:defaultValue")
            }
            return ProfileDeleteDialogFragmentArgs(__profile , __avatarUrl)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProfileDeleteDialogFragmentArgs {
            val __profile : Profile?
            if (savedStateHandle.contains("profile")) {
                if (Parcelable::class.java.isAssignableFrom(Profile::class.java) ||
                    Serializable::class.java.isAssignableFrom(Profile::class.java)
                ) {
                    // An explicit null under the key passes the contains check and is rejected
                    // just below.
                    __profile = savedStateHandle.get<Profile?>("profile")
                    if (__profile == null) {
                        throw IllegalArgumentException("Argument \"profile\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(
                        Profile::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"profile\" is missing and does not have an android:defaultValue")
            }
            val __avatarUrl : String?
            if (savedStateHandle.contains("avatarUrl")) {
                // A present key with a null value gives a null URL, and a missing key throws
                // below.
                __avatarUrl = savedStateHandle.get<String?>("avatarUrl")
            } else {
                throw IllegalArgumentException("Required argument \"avatarUrl\" is missing and does not have an android:defaultValue")
            }
            return ProfileDeleteDialogFragmentArgs(__profile , __avatarUrl)
        }
    }
}
