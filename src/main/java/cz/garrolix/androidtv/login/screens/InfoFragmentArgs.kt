/*
 * Holds the one required argument of InfoFragment, loginErrorData, and converts it to and from a
 * Bundle or a SavedStateHandle under the key "loginErrorData". Each conversion checks at run time
 * whether LoginErrorData is Parcelable or Serializable, stores or reads it that way, and throws
 * UnsupportedOperationException if it is neither. Reading throws IllegalArgumentException when the
 * key is missing or maps to null, so every instance built by fromBundle or fromSavedStateHandle
 * holds a non-null value. The writers and readers must keep the same key string for values to
 * round-trip.
 */
package cz.garrolix.androidtv.login.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class InfoFragmentArgs(
  val loginErrorData: LoginErrorData,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that is both Parcelable and Serializable is always
    // written with putParcelable.
    if (Parcelable::class.java.isAssignableFrom(LoginErrorData::class.java)) {
      result.putParcelable("loginErrorData", this.loginErrorData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LoginErrorData::class.java)) {
      result.putSerializable("loginErrorData", this.loginErrorData as Serializable)
    } else {
      throw UnsupportedOperationException(LoginErrorData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same type checks and key as toBundle, but writes into a new SavedStateHandle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(LoginErrorData::class.java)) {
      result.set("loginErrorData", this.loginErrorData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(LoginErrorData::class.java)) {
      result.set("loginErrorData", this.loginErrorData as Serializable)
    } else {
      throw UnsupportedOperationException(LoginErrorData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): InfoFragmentArgs {
      // Set before reading so the bundle can use this class's loader to resolve LoginErrorData.
      bundle.classLoader = InfoFragmentArgs::class.java.classLoader
      val __loginErrorData : LoginErrorData?
      if (bundle.containsKey("loginErrorData")) {
        if (Parcelable::class.java.isAssignableFrom(LoginErrorData::class.java) ||
            Serializable::class.java.isAssignableFrom(LoginErrorData::class.java)) {
          // The cast to the nullable type lets a stored null reach the explicit null check below
          // instead of failing here.
          __loginErrorData = bundle.get("loginErrorData") as LoginErrorData?
        } else {
          throw UnsupportedOperationException(LoginErrorData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__loginErrorData == null) {
          throw IllegalArgumentException("Argument \"loginErrorData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"loginErrorData\" is missing and does not have an android:defaultValue")
      }
      return InfoFragmentArgs(__loginErrorData)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): InfoFragmentArgs {
      val __loginErrorData : LoginErrorData?
      if (savedStateHandle.contains("loginErrorData")) {
        if (Parcelable::class.java.isAssignableFrom(LoginErrorData::class.java) ||
            Serializable::class.java.isAssignableFrom(LoginErrorData::class.java)) {
          // Follows the same missing-key and null rules as fromBundle, with the value read
          // straight from the handle.
          __loginErrorData = savedStateHandle.get<LoginErrorData?>("loginErrorData")
        } else {
          throw UnsupportedOperationException(LoginErrorData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__loginErrorData == null) {
          throw IllegalArgumentException("Argument \"loginErrorData\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"loginErrorData\" is missing and does not have an android:defaultValue")
      }
      return InfoFragmentArgs(__loginErrorData)
    }
  }
}
