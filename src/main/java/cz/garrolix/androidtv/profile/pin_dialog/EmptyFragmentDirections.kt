/*
 * Builds the navigation request from EmptyFragment to the PIN dialog. The companion factory wraps
 * a required PinDialogType and two optional success targets in a private NavDirections value, and
 * NavController reads its actionId and arguments when navigating. The argument keys match the ones
 * PinDialogFragmentArgs.fromBundle reads, so the dialog can rebuild the same three values.
 */
package cz.garrolix.androidtv.profile.pin_dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.profile.pin_dialog.PinRootFragment.Target
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated; it exists only to host the
 * companion factory.
 */
class EmptyFragmentDirections private constructor() {
  private data class ActionEmptyFragmentToPinDialogFragment(
    public val type: PinDialogType,
    public val openSectionOnSuccess: Target.Section? = null,
    public val openScreenOnSuccess: Target.AppScreen? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_emptyFragment_to_pinDialogFragment

    /**
     * Builds a new Bundle on each read. Parcelable is tried before Serializable, so a type that
     * implements both is stored as Parcelable.
     */
    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PinDialogType::class.java)) {
          result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PinDialogType::class.java)) {
          result.putSerializable("type", this.type as Serializable)
        } else {
          throw UnsupportedOperationException(PinDialogType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // There is no else branch here, so if Target.Section were neither Parcelable nor
        // Serializable its key would be left out. A null target is still written under its key.
        if (Parcelable::class.java.isAssignableFrom(Target.Section::class.java)) {
          result.putParcelable("openSectionOnSuccess", this.openSectionOnSuccess as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Target.Section::class.java)) {
          result.putSerializable("openSectionOnSuccess", this.openSectionOnSuccess as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Target.AppScreen::class.java)) {
          result.putParcelable("openScreenOnSuccess", this.openScreenOnSuccess as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Target.AppScreen::class.java)) {
          result.putSerializable("openScreenOnSuccess", this.openScreenOnSuccess as Serializable?)
        }
        return result
      }
  }

  public companion object {
    public fun actionEmptyFragmentToPinDialogFragment(
      type: PinDialogType,
      openSectionOnSuccess: Target.Section? = null,
      openScreenOnSuccess: Target.AppScreen? = null
    ): NavDirections = ActionEmptyFragmentToPinDialogFragment(type, openSectionOnSuccess,
        openScreenOnSuccess)
  }
}
