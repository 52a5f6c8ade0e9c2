/*
 * Carries the PIN dialog's navigation arguments, which are a required PinDialogType and optional
 * Section and AppScreen targets, and converts them to and from a Bundle or a SavedStateHandle. The
 * to-methods write each value under a fixed string key, and the companion from-methods read the
 * same keys back. Reading fails when the type is absent or null, and the two targets default to
 * null when their keys are missing. Each value's storage kind is picked at run time by checking
 * whether its class is Parcelable or Serializable, in that order.
 */
package cz.garrolix.androidtv.profile.pin_dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.MainThread
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import cz.garrolix.androidtv.profile.pin_dialog.PinRootFragment.Target
import java.io.Serializable
import kotlin.jvm.JvmStatic

/**
 * As a data class, two instances with the same type and targets compare equal.
 */
public data class PinDialogFragmentArgs(
  public val type: PinDialogType,
  public val openSectionOnSuccess: Target.Section? = null,
  public val openScreenOnSuccess: Target.AppScreen? = null
) : NavArgs {
  /**
   * The optional keys are written even for null targets. For example, with openSectionOnSuccess =
   * null the bundle holds that key with a null value, and fromBundle reads it back as null.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    // An enum type passes the Serializable check because every Java enum implements Serializable.
    // Only a type that is neither Parcelable nor Serializable reaches the throw.
    if (Parcelable::class.java.isAssignableFrom(PinDialogType::class.java)) {
      result.putParcelable("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PinDialogType::class.java)) {
      result.putSerializable("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException(PinDialogType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The targets have no throw: a target class that is neither Parcelable nor Serializable simply
    // leaves its key out of the bundle.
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

  /**
   * Mirrors toBundle key for key but stores the values in a fresh SavedStateHandle; the annotation
   * restricts it to the main thread.
   */
  @MainThread
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(PinDialogType::class.java)) {
      result.set("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PinDialogType::class.java)) {
      result.set("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException(PinDialogType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(Target.Section::class.java)) {
      result.set("openSectionOnSuccess", this.openSectionOnSuccess as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Target.Section::class.java)) {
      result.set("openSectionOnSuccess", this.openSectionOnSuccess as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(Target.AppScreen::class.java)) {
      result.set("openScreenOnSuccess", this.openScreenOnSuccess as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Target.AppScreen::class.java)) {
      result.set("openScreenOnSuccess", this.openScreenOnSuccess as Serializable?)
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PinDialogFragmentArgs {
      // Sets this class's loader on the bundle so that unparcelling the stored values can find the
      // app's own classes.
      bundle.setClassLoader(PinDialogFragmentArgs::class.java.classLoader)
      val __type : PinDialogType?
      if (bundle.containsKey("type")) {
        if (Parcelable::class.java.isAssignableFrom(PinDialogType::class.java) ||
            Serializable::class.java.isAssignableFrom(PinDialogType::class.java)) {
          // The cast throws ClassCastException if the key holds a value of some other type.
          __type = bundle.get("type") as PinDialogType?
        } else {
          throw UnsupportedOperationException(PinDialogType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key with a null value is rejected just like a missing key, because type is
        // non-null in the constructor.
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      val __openSectionOnSuccess : Target.Section?
      if (bundle.containsKey("openSectionOnSuccess")) {
        if (Parcelable::class.java.isAssignableFrom(Target.Section::class.java) ||
            Serializable::class.java.isAssignableFrom(Target.Section::class.java)) {
          // Unlike type, a null stored here passes through and becomes a null target.
          __openSectionOnSuccess = bundle.get("openSectionOnSuccess") as Target.Section?
        } else {
          throw UnsupportedOperationException(Target.Section::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key falls back to null, the same as the constructor's default.
        __openSectionOnSuccess = null
      }
      val __openScreenOnSuccess : Target.AppScreen?
      if (bundle.containsKey("openScreenOnSuccess")) {
        if (Parcelable::class.java.isAssignableFrom(Target.AppScreen::class.java) ||
            Serializable::class.java.isAssignableFrom(Target.AppScreen::class.java)) {
          __openScreenOnSuccess = bundle.get("openScreenOnSuccess") as Target.AppScreen?
        } else {
          throw UnsupportedOperationException(Target.AppScreen::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __openScreenOnSuccess = null
      }
      // All three values are passed explicitly, so the constructor defaults are never used.
      return PinDialogFragmentArgs(__type, __openSectionOnSuccess, __openScreenOnSuccess)
    }

    @JvmStatic
    @MainThread
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PinDialogFragmentArgs {
      val __type : PinDialogType?
      if (savedStateHandle.contains("type")) {
        if (Parcelable::class.java.isAssignableFrom(PinDialogType::class.java) ||
            Serializable::class.java.isAssignableFrom(PinDialogType::class.java)) {
          __type = savedStateHandle.get<PinDialogType?>("type")
        } else {
          throw UnsupportedOperationException(PinDialogType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A handle produced by toSavedStateHandle never reaches this throw, since type is non-null
        // there.
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      val __openSectionOnSuccess : Target.Section?
      if (savedStateHandle.contains("openSectionOnSuccess")) {
        if (Parcelable::class.java.isAssignableFrom(Target.Section::class.java) ||
            Serializable::class.java.isAssignableFrom(Target.Section::class.java)) {
          __openSectionOnSuccess = savedStateHandle.get<Target.Section?>("openSectionOnSuccess")
        } else {
          throw UnsupportedOperationException(Target.Section::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __openSectionOnSuccess = null
      }
      val __openScreenOnSuccess : Target.AppScreen?
      if (savedStateHandle.contains("openScreenOnSuccess")) {
        if (Parcelable::class.java.isAssignableFrom(Target.AppScreen::class.java) ||
            Serializable::class.java.isAssignableFrom(Target.AppScreen::class.java)) {
          __openScreenOnSuccess = savedStateHandle.get<Target.AppScreen?>("openScreenOnSuccess")
        } else {
          throw UnsupportedOperationException(Target.AppScreen::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __openScreenOnSuccess = null
      }
      return PinDialogFragmentArgs(__type, __openSectionOnSuccess, __openScreenOnSuccess)
    }
  }
}
