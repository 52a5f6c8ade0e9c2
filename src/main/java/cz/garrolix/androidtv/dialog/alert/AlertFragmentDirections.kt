/*
 * Builds the navigation action from the alert fragment to the alert detail destination, carrying
 * one AlertDetailWrapperArgs under "data", the key AlertDetailArgs reads back. Both the
 * constructor and the action class are private, so callers can only get the action through
 * actionAlertFragmentToAlertDetail.
 */
package cz.garrolix.androidtv.dialog.alert

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cz.garrolix.androidtv.R
import java.io.Serializable

class AlertFragmentDirections private constructor() {
  private data class ActionAlertFragmentToAlertDetail(
    val `data`: AlertDetailWrapperArgs
  ) : NavDirections {
    override val actionId: Int = R.id.action_alertFragment_to_alertDetail

    /**
     * Creates a new Bundle on every read. Because AlertDetailWrapperArgs is Parcelable, the value
     * is stored with putParcelable.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AlertDetailWrapperArgs::class.java)) {
          result.putParcelable("data", this.`data` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AlertDetailWrapperArgs::class.java)) {
          result.putSerializable("data", this.`data` as Serializable)
        } else {
          throw UnsupportedOperationException(AlertDetailWrapperArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionAlertFragmentToAlertDetail(`data`: AlertDetailWrapperArgs): NavDirections =
        ActionAlertFragmentToAlertDetail(`data`)
  }
}
