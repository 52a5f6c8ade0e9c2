/*
 * Carries the two required arguments of a navigation destination, an InactiveDisabledInfo and a
 * DevicePairing, and converts them to and from a Bundle or a SavedStateHandle under the keys
 * "inactiveDisabledInfo" and "devicePairing". On writing, it picks the Parcelable or Serializable
 * form by checking at runtime which interface each type implements, and Parcelable is checked
 * first. On reading, it requires each key to be present, the type to implement one of the two
 * interfaces, and the stored value to be non-null, and it throws otherwise. The key strings match
 * on both sides, so toBundle pairs with fromBundle and toSavedStateHandle pairs with
 * fromSavedStateHandle.
 */
package cz.garrolix.androidtv.login.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import cz.garrolix.android.entities.login.DevicePairing
import cz.garrolix.androidtv.util.InactiveDisabledInfo
import java.io.Serializable

/**
 * Both properties are non-null, and the readers throw rather than return an instance with a
 * missing value.
 */
data class AccountInactiveDisabledFragmentArgs(
  val inactiveDisabledInfo: InactiveDisabledInfo,
  val devicePairing: DevicePairing
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check looks at the declared class, not the runtime object, so a type implementing both
    // interfaces is stored with putParcelable.
    if (Parcelable::class.java.isAssignableFrom(InactiveDisabledInfo::class.java)) {
      result.putParcelable("inactiveDisabledInfo", this.inactiveDisabledInfo as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(InactiveDisabledInfo::class.java)) {
      result.putSerializable("inactiveDisabledInfo", this.inactiveDisabledInfo as Serializable)
    } else {
      // This is reached only when the type implements neither interface, and the throw happens
      // before anything is returned, so a caller never receives a bundle missing this key.
      throw UnsupportedOperationException(InactiveDisabledInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The same Parcelable-then-Serializable choice is made for the second argument, under its own
    // key.
    if (Parcelable::class.java.isAssignableFrom(DevicePairing::class.java)) {
      result.putParcelable("devicePairing", this.devicePairing as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DevicePairing::class.java)) {
      result.putSerializable("devicePairing", this.devicePairing as Serializable)
    } else {
      throw UnsupportedOperationException(DevicePairing::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle key for key, filling a fresh SavedStateHandle with set so that
   * fromSavedStateHandle can read the values back. The same type checks and exception apply.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(InactiveDisabledInfo::class.java)) {
      result.set("inactiveDisabledInfo", this.inactiveDisabledInfo as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(InactiveDisabledInfo::class.java)) {
      result.set("inactiveDisabledInfo", this.inactiveDisabledInfo as Serializable)
    } else {
      throw UnsupportedOperationException(InactiveDisabledInfo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(DevicePairing::class.java)) {
      result.set("devicePairing", this.devicePairing as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DevicePairing::class.java)) {
      result.set("devicePairing", this.devicePairing as Serializable)
    } else {
      throw UnsupportedOperationException(DevicePairing::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AccountInactiveDisabledFragmentArgs {
      // Setting this class loader before reading lets the Bundle resolve the custom Parcelable or
      // Serializable classes, which the default loader might not find.
      bundle.classLoader = AccountInactiveDisabledFragmentArgs::class.java.classLoader
      val __inactiveDisabledInfo : InactiveDisabledInfo?
      if (bundle.containsKey("inactiveDisabledInfo")) {
        if (Parcelable::class.java.isAssignableFrom(InactiveDisabledInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(InactiveDisabledInfo::class.java)) {
          // bundle.get returns Any?, and casting to the nullable type lets a null reach the
          // explicit check below. A stored value of an unrelated class throws ClassCastException
          // here instead.
          __inactiveDisabledInfo = bundle.get("inactiveDisabledInfo") as InactiveDisabledInfo?
          if (__inactiveDisabledInfo == null) {
            throw IllegalArgumentException("Argument \"inactiveDisabledInfo\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(InactiveDisabledInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"inactiveDisabledInfo\" is missing and does not have an android:defaultValue")
      }
      // The second argument goes through the same three checks as the first.
      val __devicePairing : DevicePairing?
      if (bundle.containsKey("devicePairing")) {
        if (Parcelable::class.java.isAssignableFrom(DevicePairing::class.java) ||
            Serializable::class.java.isAssignableFrom(DevicePairing::class.java)) {
          __devicePairing = bundle.get("devicePairing") as DevicePairing?
          if (__devicePairing == null) {
            throw IllegalArgumentException("Argument \"devicePairing\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(DevicePairing::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"devicePairing\" is missing and does not have an android:defaultValue")
      }
      return AccountInactiveDisabledFragmentArgs(__inactiveDisabledInfo, __devicePairing)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AccountInactiveDisabledFragmentArgs {
      val __inactiveDisabledInfo : InactiveDisabledInfo?
      if (savedStateHandle.contains("inactiveDisabledInfo")) {
        if (Parcelable::class.java.isAssignableFrom(InactiveDisabledInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(InactiveDisabledInfo::class.java)) {
          __inactiveDisabledInfo = savedStateHandle.get<Any?>("inactiveDisabledInfo") as InactiveDisabledInfo?
          if (__inactiveDisabledInfo == null) {
            throw IllegalArgumentException("Argument \"inactiveDisabledInfo\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(InactiveDisabledInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"inactiveDisabledInfo\" is missing and does not have an android:defaultValue")
      }
      val __devicePairing : DevicePairing?
      if (savedStateHandle.contains("devicePairing")) {
        if (Parcelable::class.java.isAssignableFrom(DevicePairing::class.java) ||
            Serializable::class.java.isAssignableFrom(DevicePairing::class.java)) {
          __devicePairing = savedStateHandle.get<Any?>("devicePairing") as DevicePairing?
          if (__devicePairing == null) {
            throw IllegalArgumentException("Argument \"devicePairing\" is marked as non-null but was passed a null value")
          }
        } else {
          throw UnsupportedOperationException(DevicePairing::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"devicePairing\" is missing and does not have an android:defaultValue")
      }
      // After the null checks both locals are smart-cast to non-null, so the constructor receives
      // non-null values.
      return AccountInactiveDisabledFragmentArgs(__inactiveDisabledInfo, __devicePairing)
    }
  }
}
