/*
 * Builds the NavDirections for the five actions that leave the profile edit screen, each pairing
 * an action id from R.id with a Bundle of the target screen's arguments. Callers use the companion
 * functions, which hide the private per-action classes behind the NavDirections type. Each
 * arguments getter builds a new Bundle on every read, so changing a key here changes what the
 * target screen has to read. Required object arguments throw when their type is neither Parcelable
 * nor Serializable, while optional ones are left out of the Bundle. The parent-lock action carries
 * no arguments.
 */
package cz.garrolix.androidtv.profile.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import cz.garrolix.android.entities.profile.Profile
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.profile.edit.sidebar.ProfileEditSidebarArg
import cz.garrolix.androidtv.profile.pin_dialog.PinDialogType
import cz.garrolix.androidtv.profile.pin_dialog.PinRootFragment
import java.io.Serializable

/**
 * The private constructor keeps the class from being created elsewhere, so it serves only as a
 * holder for the companion functions.
 */
class ProfileEditFragmentDirections private constructor() {
    /**
     * Sends a single sidebar argument under the key "arg".
     */
    private data class ActionProfileEditFragmentToProfileEditSidebarFragment(
            val arg: ProfileEditSidebarArg
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_profileEditFragment_to_profileEditSidebarFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // The type check runs each time arguments is read, so an unsupported argument type
            // surfaces as UnsupportedOperationException at that read, not when the direction is
            // created.
            if (Parcelable::class.java.isAssignableFrom(ProfileEditSidebarArg::class.java)) {
                result.putParcelable("arg", this.arg as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ProfileEditSidebarArg::class.java)) {
                result.putSerializable("arg", this.arg as Serializable)
            } else {
                throw UnsupportedOperationException(ProfileEditSidebarArg::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    /**
     * Sends the profile to delete together with its avatar address to the delete dialog.
     */
    private data class ActionProfileEditFragmentToProfileDeleteDialogFragment(
            val profile: Profile,
            val avatarUrl: String?
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_profileEditFragment_to_profileDeleteDialogFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
                result.putParcelable("profile", this.profile as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Profile::class.java)) {
                result.putSerializable("profile", this.profile as Serializable)
            } else {
                throw UnsupportedOperationException(Profile::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // avatarUrl is put even when null, so the key exists in the Bundle holding a null
            // value.
            result.putString("avatarUrl", this.avatarUrl)
            return result
        }
    }

    private data class ActionProfileEditFragmentToProfileChannelPickerFragment(
            val profileId: Long
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_profileEditFragment_to_profileChannelPickerFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            // A Long is stored as a primitive with no type test; any id, including 0 or a negative
            // value, is passed through unchanged.
            result.putLong("profileId", this.profileId)
            return result
        }
    }

    /**
     * Both success targets default to null, so the PIN dialog can be opened with only its type.
     */
    private data class ActionProfileEditFragmentToPinDialogFragment(
            val type: PinDialogType,
            val openSectionOnSuccess: PinRootFragment.Target.Section? = null,
            val openScreenOnSuccess: PinRootFragment.Target.AppScreen? = null
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_profileEditFragment_to_pinDialogFragment

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(PinDialogType::class.java)) {
                result.putParcelable("type", this.type as Parcelable)
            } else if (java.io.Serializable::class.java.isAssignableFrom(PinDialogType::class.java)) {
                result.putSerializable("type", this.type as java.io.Serializable)
            } else {
                throw UnsupportedOperationException(PinDialogType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The optional targets have no error branch: a type implementing neither interface
            // leaves its key out, and a null target is stored as a null value under its key.
            if (Parcelable::class.java.isAssignableFrom(PinRootFragment.Target.Section::class.java)) {
                result.putParcelable("openSectionOnSuccess", this.openSectionOnSuccess as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PinRootFragment.Target.Section::class.java)) {
                result.putSerializable("openSectionOnSuccess", this.openSectionOnSuccess as java.io.Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(PinRootFragment.Target.AppScreen::class.java)) {
                result.putParcelable("openScreenOnSuccess", this.openScreenOnSuccess as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PinRootFragment.Target.AppScreen::class.java)) {
                result.putSerializable("openScreenOnSuccess", this.openScreenOnSuccess as java.io.Serializable?)
            }
            return result
        }
    }

    companion object {
        /**
         * ActionOnlyNavDirections is used because this destination takes no arguments, so its
         * Bundle is empty.
         */
        fun actionProfileEditFragmentToTurnOffParentLockFragment(): NavDirections = androidx.navigation.ActionOnlyNavDirections(R.id.action_profileEditFragment_to_turnOffParentLockFragment)

        /**
         * The defaults repeat those of the private class, so a caller may pass only the dialog
         * type, for example to ask for a PIN with no section or screen to open after success.
         */
        fun actionProfileEditFragmentToPinDialogFragment(
                type: PinDialogType,
                openSectionOnSuccess: PinRootFragment.Target.Section? = null,
                openScreenOnSuccess: PinRootFragment.Target.AppScreen? = null
        ): NavDirections =
                ActionProfileEditFragmentToPinDialogFragment(type, openSectionOnSuccess, openScreenOnSuccess)

        fun actionProfileEditFragmentToProfileChannelPickerFragment(profileId: Long): NavDirections =
                ActionProfileEditFragmentToProfileChannelPickerFragment(profileId)

        /**
         * profile is non-null, so the delete dialog always receives a Profile, while avatarUrl may
         * be null.
         */
        fun actionProfileEditFragmentToProfileDeleteDialogFragment(
                profile: Profile,
                avatarUrl: String?
        ): NavDirections =
                ActionProfileEditFragmentToProfileDeleteDialogFragment(profile, avatarUrl)

        fun actionProfileEditFragmentToProfileEditSidebarFragment(arg: ProfileEditSidebarArg): NavDirections =
                ActionProfileEditFragmentToProfileEditSidebarFragment(arg)
    }
}
