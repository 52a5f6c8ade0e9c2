/*
 * Builds the navigation action from profile selection to profile edit, which packs isUserPinSet
 * and an optional profile into the argument Bundle. Callers go through the companion factory,
 * which returns only the NavDirections interface because the data class is private.
 */
package cz.garrolix.androidtv.profile.select

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cz.garrolix.android.entities.profile.Profile
import cz.garrolix.androidtv.R
import java.io.Serializable

class ProfileSelectFragmentDirections private constructor() {
  private data class ActionProfileSelectFragmentToProfileEditFragment(
    public val isUserPinSet: Boolean,
    public val profile: Profile? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_profileSelectFragment_to_profileEditFragment

    @Suppress("CHECKCAST_TYPECAST_TO_PARCELABLE")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Profile is stored as Parcelable if its class implements Parcelable, and otherwise as
        // Serializable. If it is neither, the "profile" key is omitted altogether. A null profile
        // is still written under the key.
        if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
          result.putParcelable("profile", this.profile as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Profile::class.java)) {
          result.putSerializable("profile", this.profile as Serializable?)
        }
        result.putBoolean("isUserPinSet", this.isUserPinSet)
        return result
      }
  }

  companion object {
    public fun actionProfileSelectFragmentToProfileEditFragment(isUserPinSet: Boolean,
        profile: Profile? = null): NavDirections =
        ActionProfileSelectFragmentToProfileEditFragment(isUserPinSet, profile)
  }
}
