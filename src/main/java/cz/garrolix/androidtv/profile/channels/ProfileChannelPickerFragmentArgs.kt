/*
 * Carries the profile id argument for the channel picker screen and converts it to and from a
 * Bundle or a SavedStateHandle under the key "profileId". Both read paths throw
 * IllegalArgumentException when the key is missing. The handle path also rejects a stored null,
 * because the argument is a non-nullable Long.
 */
package cz.garrolix.androidtv.profile.channels

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ProfileChannelPickerFragmentArgs(
  val profileId: Long
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("profileId", this.profileId)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("profileId", this.profileId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProfileChannelPickerFragmentArgs {
      // Sets the class loader before reading so that bundled values unparcel with this app's
      // classes.
      bundle.classLoader = ProfileChannelPickerFragmentArgs::class.java.classLoader
      val __profileId : Long
      if (bundle.containsKey("profileId")) {
        __profileId = bundle.getLong("profileId")
      } else {
        throw IllegalArgumentException("Required argument \"profileId\" is missing and does not have an android:defaultValue")
      }
      return ProfileChannelPickerFragmentArgs(__profileId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProfileChannelPickerFragmentArgs {
      val __profileId : Long?
      if (savedStateHandle.contains("profileId")) {
        // The handle is untyped, so this read yields a nullable Long that must be checked before
        // building the args.
        __profileId = savedStateHandle["profileId"]
        if (__profileId == null) {
          throw IllegalArgumentException("Argument \"profileId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"profileId\" is missing and does not have an android:defaultValue")
      }
      return ProfileChannelPickerFragmentArgs(__profileId)
    }
  }
}
