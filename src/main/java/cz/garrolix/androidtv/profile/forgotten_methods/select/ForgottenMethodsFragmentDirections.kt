/*
 * Builds the navigation action from the forgotten-method selection screen to the method info
 * screen. The action carries an optional ForgottenPinResponse, the section to open on success and
 * the chosen ForgottenPinMethod. Callers get it only through the companion factory, which returns
 * a private data class typed as NavDirections. The arguments Bundle is built anew on each read,
 * and each value is stored as Parcelable or Serializable according to its declared class.
 */
package cz.garrolix.androidtv.profile.forgotten_methods.select

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cz.garrolix.android.entities.profile.ForgottenPinMethod
import cz.garrolix.android.entities.profile.ForgottenPinResponse
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.main.menu.MenuSection.Type
import java.io.Serializable

class ForgottenMethodsFragmentDirections private constructor() {
  companion object {
    fun actionForgottenMethodsFragmentToForgottenMethodInfoFragment(
      forgottenPinResponse: ForgottenPinResponse?,
      openSectionOnSuccess: Type,
      selectedForgottenPinMethod: ForgottenPinMethod
    ): NavDirections = ActionForgottenMethodsFragmentToForgottenMethodInfoFragment(forgottenPinResponse,
        openSectionOnSuccess, selectedForgottenPinMethod)
  }

  private data class ActionForgottenMethodsFragmentToForgottenMethodInfoFragment(
    val forgottenPinResponse: ForgottenPinResponse?,
    val openSectionOnSuccess: Type,
    val selectedForgottenPinMethod: ForgottenPinMethod
  ) : NavDirections {
    /**
     * This is the nav-graph action id that the navigator uses together with the arguments below.
     */
    override val actionId: Int get() = R.id.action_forgottenMethodsFragment_to_forgottenMethodInfoFragment

    /**
     * Any UnsupportedOperationException is thrown when arguments is read during navigation, not
     * when the action is created.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(ForgottenPinResponse::class.java)) {
        // forgottenPinResponse may be null. The nullable casts let null be stored, so the key is
        // always present and the receiver gets null rather than a missing key.
        result.putParcelable("forgottenPinResponse", this.forgottenPinResponse as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ForgottenPinResponse::class.java)) {
        result.putSerializable("forgottenPinResponse", this.forgottenPinResponse as Serializable?)
      } else {
        throw UnsupportedOperationException(ForgottenPinResponse::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Type::class.java)) {
        result.putParcelable("openSectionOnSuccess", this.openSectionOnSuccess as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Type::class.java)) {
        result.putSerializable("openSectionOnSuccess", this.openSectionOnSuccess as Serializable)
      } else {
        throw UnsupportedOperationException(Type::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Unlike the response, the selected method is non-null, so a non-null cast is used here.
      if (Parcelable::class.java.isAssignableFrom(ForgottenPinMethod::class.java)) {
        result.putParcelable("selectedForgottenPinMethod",
            this.selectedForgottenPinMethod as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ForgottenPinMethod::class.java)) {
        result.putSerializable("selectedForgottenPinMethod",
            this.selectedForgottenPinMethod as Serializable)
      } else {
        throw UnsupportedOperationException(ForgottenPinMethod::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }
}
