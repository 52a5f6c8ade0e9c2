/*
 * Carries the one required argument of the alert detail destination and moves it into and out of a
 * Bundle or a SavedStateHandle, always under the key "data". Writers and readers check at runtime
 * whether AlertDetailWrapperArgs is Parcelable or Serializable and throw
 * UnsupportedOperationException if it is neither. Readers also reject a missing key or a stored
 * null with IllegalArgumentException, so the container must have been filled with the same key
 * beforehand.
 */
package cz.garrolix.androidtv.dialog.alert

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class AlertDetailArgs(
  val `data`: AlertDetailWrapperArgs
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // AlertDetailWrapperArgs implements Parcelable, so this first branch is the one taken and the
    // Serializable branch is never reached for it.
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

  /**
   * Builds a fresh handle that holds only "data", matching what fromSavedStateHandle expects to
   * read back.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(AlertDetailWrapperArgs::class.java)) {
      result.set("data", this.`data` as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AlertDetailWrapperArgs::class.java)) {
      result.set("data", this.`data` as Serializable)
    } else {
      throw UnsupportedOperationException(AlertDetailWrapperArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AlertDetailArgs {
      // Gives the Bundle this class's loader so it can unparcel AlertDetailWrapperArgs when
      // reading the value.
      bundle.setClassLoader(AlertDetailArgs::class.java.classLoader)
      val __data : AlertDetailWrapperArgs?
      if (bundle.containsKey("data")) {
        if (Parcelable::class.java.isAssignableFrom(AlertDetailWrapperArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(AlertDetailWrapperArgs::class.java)) {
          // The cast is to a nullable type, so a key stored with null does not fail here and is
          // caught by the null check that follows.
          __data = bundle.get("data") as AlertDetailWrapperArgs?
        } else {
          throw UnsupportedOperationException(AlertDetailWrapperArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__data == null) {
          throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      return AlertDetailArgs(__data)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AlertDetailArgs {
      val __data : AlertDetailWrapperArgs?
      if (savedStateHandle.contains("data")) {
        if (Parcelable::class.java.isAssignableFrom(AlertDetailWrapperArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(AlertDetailWrapperArgs::class.java)) {
          // get returns null both for a stored null and for a type mismatch the handle cannot
          // detect, so the check below covers the stored-null case.
          __data = savedStateHandle.get<AlertDetailWrapperArgs?>("data")
        } else {
          throw UnsupportedOperationException(AlertDetailWrapperArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__data == null) {
          throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      return AlertDetailArgs(__data)
    }
  }
}
