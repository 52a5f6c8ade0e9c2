/*
 * Builds the navigation action from the PIN dialog to the forgotten-methods screen. The companion
 * factory wraps the method list and the section to open on success in a private NavDirections,
 * which packs both values into a Bundle whenever its arguments are read.
 */
package cz.garrolix.androidtv.profile.pin_dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.main.menu.MenuSection
import java.io.Serializable

class PinDialogFragmentDirections private constructor() {
  private data class ActionPinDialogFragmentToForgottenMethodsFragment(
    val forgottenPinMethods: Array<String>,
    val openSectionOnSuccess: MenuSection.Type
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_pinDialogFragment_to_forgottenMethodsFragment

    /**
     * A new Bundle is built on each read. The string keys are the argument names stored for the
     * destination.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putStringArray("forgottenPinMethods", this.forgottenPinMethods)
        // Parcelable is checked before Serializable, so a type that implements both is stored with
        // putParcelable. A type that implements neither makes this getter throw.
        if (Parcelable::class.java.isAssignableFrom(MenuSection.Type::class.java)) {
          result.putParcelable("openSectionOnSuccess",
              this.openSectionOnSuccess as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MenuSection.Type::class.java)) {
          result.putSerializable("openSectionOnSuccess",
              this.openSectionOnSuccess as Serializable)
        } else {
          throw UnsupportedOperationException(MenuSection.Type::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionPinDialogFragmentToForgottenMethodsFragment(forgottenPinMethods: Array<String>,
        openSectionOnSuccess: MenuSection.Type): NavDirections =
        ActionPinDialogFragmentToForgottenMethodsFragment(forgottenPinMethods, openSectionOnSuccess)
  }
}
