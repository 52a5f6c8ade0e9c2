/*
 * Carries the one required Content argument for the more-info screen, and moves it into and out of
 * a Bundle or a SavedStateHandle under the key "content". In each direction the code checks at
 * runtime whether the Content class is Parcelable or Serializable. Parcelable is tried first. If
 * Content is neither, the code throws UnsupportedOperationException. When reading back, a missing
 * key or a null value throws IllegalArgumentException, so any instance built from stored state
 * holds a non-null content.
 */
package cz.garrolix.androidtv.detail.more_info

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import cz.garrolix.android.entities.content.Content
import java.io.Serializable

/**
 * As a data class, equality and copy go through content alone, so two args are equal only when
 * their Content values are equal.
 */
data class MoreInfoFragmentArgs(
    val content: Content
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the Content class, not on the instance, so every call takes the
        // same branch. A type that implements both interfaces is always stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(Content::class.java)) {
            result.putParcelable("content", this.content as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Content::class.java)) {
            result.putSerializable("content", this.content as Serializable)
        } else {
            // Reached only when Content implements neither interface, and then every call fails
            // the same way.
            throw UnsupportedOperationException(Content::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Uses the same key and the same branch order as toBundle, so fromSavedStateHandle can read
     * the value back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Content::class.java)) {
            result.set("content", this.content as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Content::class.java)) {
            result.set("content", this.content as Serializable)
        } else {
            throw UnsupportedOperationException(Content::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MoreInfoFragmentArgs {
            // The app's class loader is set before any read, so the bundle can unparcel the app's
            // Content class.
            bundle.classLoader = MoreInfoFragmentArgs::class.java.classLoader
            val __content : Content?
            if (bundle.containsKey("content")) {
                if (Parcelable::class.java.isAssignableFrom(Content::class.java) ||
                    Serializable::class.java.isAssignableFrom(Content::class.java)) {
                    // bundle.get returns an untyped object. A value of another type stored under
                    // "content" makes this cast throw ClassCastException.
                    __content = bundle.get("content") as Content?
                    if (__content == null) {
                        throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Content::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue")
            }
            return MoreInfoFragmentArgs(__content)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MoreInfoFragmentArgs {
            val __content : Content?
            if (savedStateHandle.contains("content")) {
                if (Parcelable::class.java.isAssignableFrom(Content::class.java) ||
                    Serializable::class.java.isAssignableFrom(Content::class.java)) {
                    // The value is read straight from the handle, with no class loader step. The
                    // null check below treats a stored null like a missing value.
                    __content = savedStateHandle.get<Content?>("content")
                    if (__content == null) {
                        throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(Content::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue")
            }
            return MoreInfoFragmentArgs(__content)
        }
    }
}
