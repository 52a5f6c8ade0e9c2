/*
 * Wraps the one required sidebar argument under the key "arg" and moves it into and out of a
 * Bundle or a SavedStateHandle for navigation. On writing, it checks at runtime whether the
 * argument type is Parcelable or Serializable and stores the value that way; because the sealed
 * class implements Parcelable, the Parcelable branch is the one taken. On reading, it throws
 * IllegalArgumentException when the key is absent or holds null, so a built instance always holds
 * a non-null argument.
 */
package cz.garrolix.androidtv.profile.edit.sidebar

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class ProfileEditSidebarFragmentArgs(val arg: ProfileEditSidebarArg) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable; the exception branch is reached only if neither holds.
        if (Parcelable::class.java.isAssignableFrom(ProfileEditSidebarArg::class.java)) {
            result.putParcelable("arg", this.arg as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProfileEditSidebarArg::class.java)) {
            result.putSerializable("arg", this.arg as Serializable)
        } else {
            throw UnsupportedOperationException(ProfileEditSidebarArg::class
                    .java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Mirrors toBundle and uses the same key, so fromSavedStateHandle reads back exactly what this
     * writes.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ProfileEditSidebarArg::class.java)) {
            result.set("arg", this.arg as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProfileEditSidebarArg::class.java)) {
            result.set("arg", this.arg as Serializable)
        } else {
            throw UnsupportedOperationException(ProfileEditSidebarArg::class
                    .java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileEditSidebarFragmentArgs {
            // The class loader must be set before reading, or the Bundle cannot unparcel the app's
            // own subclasses Type and Avatar.
            bundle.setClassLoader(ProfileEditSidebarFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("arg")) {
                val arg: ProfileEditSidebarArg?
                if (Parcelable::class.java.isAssignableFrom(ProfileEditSidebarArg::class
                                .java) || Serializable::class.java.isAssignableFrom(ProfileEditSidebarArg::class
                                .java)) {
                    // The untyped value is cast to the sealed base, so a Type or Avatar written by
                    // toBundle comes back as that same subclass.
                    arg = bundle.get("arg") as ProfileEditSidebarArg?
                } else {
                    throw UnsupportedOperationException(ProfileEditSidebarArg::class
                            .java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, because the arg property is
                // non-null.
                if (arg != null) {
                    return ProfileEditSidebarFragmentArgs(arg)
                } else {
                    throw IllegalArgumentException("Argument \"arg\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"arg\" is missing and does not have an android:defaultValue")
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProfileEditSidebarFragmentArgs {
            // Same checks as fromBundle with the condition inverted; no class loader step is
            // needed because the handle's values are read without unparcelling here.
            if (savedStateHandle.contains("arg")) {
                val arg: ProfileEditSidebarArg?
                if (!Parcelable::class.java.isAssignableFrom(ProfileEditSidebarArg::class
                                .java) && !Serializable::class.java.isAssignableFrom(ProfileEditSidebarArg::class
                                .java)) {
                    throw UnsupportedOperationException(ProfileEditSidebarArg::class
                            .java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    arg = savedStateHandle.get("arg") as ProfileEditSidebarArg?
                }
                if (arg != null) {
                    return ProfileEditSidebarFragmentArgs(arg)
                } else {
                    throw IllegalArgumentException("Argument \"arg\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"arg\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
