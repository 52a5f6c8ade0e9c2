/*
 * Holds the two arguments of the forgotten-PIN method selection screen: an array of method id
 * strings and a MenuSection.Type value. It converts them to and from a Bundle or a
 * SavedStateHandle under the keys "forgottenPinMethods" and "openSectionOnSuccess". Each writer
 * and its matching reader must agree on these keys, because what toBundle or toSavedStateHandle
 * stores is read back by fromBundle or fromSavedStateHandle. Both readers reject a missing or null
 * value with IllegalArgumentException. All four methods throw UnsupportedOperationException if
 * Type is neither Parcelable nor Serializable.
 */
package cz.garrolix.androidtv.profile.forgotten_methods.select

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import cz.garrolix.androidtv.main.menu.MenuSection.Type
import java.io.Serializable

/**
 * Because forgottenPinMethods is an Array, the data-class equals and hashCode compare it by
 * reference. Two instances whose arrays hold equal strings but are different array objects are
 * therefore not equal.
 */
data class ForgottenMethodsFragmentArgs(
  val forgottenPinMethods: Array<String>,
  val openSectionOnSuccess: Type
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putStringArray("forgottenPinMethods", this.forgottenPinMethods)
    // The branch is chosen from the declared class Type, not from the runtime value, so every
    // value is stored the same way. Parcelable is tested first, so a type that implements both
    // interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Type::class.java)) {
      result.putParcelable("openSectionOnSuccess", this.openSectionOnSuccess as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Type::class.java)) {
      result.putSerializable("openSectionOnSuccess", this.openSectionOnSuccess as Serializable)
    } else {
      throw UnsupportedOperationException(Type::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // The same keys as in toBundle are used, so fromSavedStateHandle can read back what this
    // writes.
    result.set("forgottenPinMethods", this.forgottenPinMethods)
    if (Parcelable::class.java.isAssignableFrom(Type::class.java)) {
      result.set("openSectionOnSuccess", this.openSectionOnSuccess as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Type::class.java)) {
      result.set("openSectionOnSuccess", this.openSectionOnSuccess as Serializable)
    } else {
      throw UnsupportedOperationException(Type::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ForgottenMethodsFragmentArgs {
      // The class loader is set before any read so that a Parcelable Type can be unparcelled with
      // this app's classes.
      bundle.classLoader = ForgottenMethodsFragmentArgs::class.java.classLoader
      val __forgottenPinMethods : Array<String>?
      if (bundle.containsKey("forgottenPinMethods")) {
        __forgottenPinMethods = bundle.getStringArray("forgottenPinMethods")
        if (__forgottenPinMethods == null) {
          throw IllegalArgumentException("Argument \"forgottenPinMethods\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"forgottenPinMethods\" is missing and does not have an android:defaultValue")
      }
      val __openSectionOnSuccess : Type?
      if (bundle.containsKey("openSectionOnSuccess")) {
        if (Parcelable::class.java.isAssignableFrom(Type::class.java) ||
            Serializable::class.java.isAssignableFrom(Type::class.java)) {
          // bundle.get returns the raw stored object. The cast to Type? throws ClassCastException
          // if a value of another class was stored under this key.
          __openSectionOnSuccess = bundle.get("openSectionOnSuccess") as Type?
        } else {
          throw UnsupportedOperationException(Type::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__openSectionOnSuccess == null) {
          throw IllegalArgumentException("Argument \"openSectionOnSuccess\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"openSectionOnSuccess\" is missing and does not have an android:defaultValue")
      }
      // Both locals are smart-cast to non-null here, since every path that leaves one missing or
      // null has already thrown.
      return ForgottenMethodsFragmentArgs(__forgottenPinMethods, __openSectionOnSuccess)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ForgottenMethodsFragmentArgs {
      val __forgottenPinMethods : Array<String>?
      if (savedStateHandle.contains("forgottenPinMethods")) {
        __forgottenPinMethods = savedStateHandle.get<Array<String>?>("forgottenPinMethods")
        if (__forgottenPinMethods == null) {
          throw IllegalArgumentException("Argument \"forgottenPinMethods\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"forgottenPinMethods\" is missing and does not have an android:defaultValue")
      }
      val __openSectionOnSuccess : Type?
      if (savedStateHandle.contains("openSectionOnSuccess")) {
        if (Parcelable::class.java.isAssignableFrom(Type::class.java) ||
            Serializable::class.java.isAssignableFrom(Type::class.java)) {
          __openSectionOnSuccess = savedStateHandle.get<Type?>("openSectionOnSuccess")
        } else {
          throw UnsupportedOperationException(Type::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__openSectionOnSuccess == null) {
          throw IllegalArgumentException("Argument \"openSectionOnSuccess\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"openSectionOnSuccess\" is missing and does not have an android:defaultValue")
      }
      return ForgottenMethodsFragmentArgs(__forgottenPinMethods, __openSectionOnSuccess)
    }
  }
}
