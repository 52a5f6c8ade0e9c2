/*
 * Navigation arguments for the episodes info screen, carrying content, a detail context and
 * optional play-collector data. toBundle and toSavedStateHandle write each field under the keys
 * "content", "detailContext" and "playCollectorData". They choose Parcelable or Serializable
 * storage by checking the declared class at runtime. fromBundle and fromSavedStateHandle read the
 * same keys back, so key names must match across all four methods. The reading side requires all
 * three keys to be present, rejects null for content and detailContext, but accepts a stored null
 * for playCollectorData.
 */
package cz.garrolix.androidtv.detail.episode

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.utils.collector.PlayCollectorData

import java.io.Serializable

data class EpisodesInfoFragmentArgs(
  val content: Content,
  val detailContext: DetailContext,
  val playCollectorData: PlayCollectorData?
) : NavArgs {
  /**
   * The casts compile against any type. The isAssignableFrom checks pick the put overload at
   * runtime, so a type implementing neither interface throws UnsupportedOperationException when
   * this is called, not at compile time.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a class implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Content::class.java)) {
      result.putParcelable("content", this.content as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Content::class.java)) {
      result.putSerializable("content", this.content as Serializable)
    } else {
      throw UnsupportedOperationException(Content::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(DetailContext::class.java)) {
      result.putParcelable("detailContext", this.detailContext as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DetailContext::class.java)) {
      result.putSerializable("detailContext", this.detailContext as Serializable)
    } else {
      throw UnsupportedOperationException(DetailContext::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(PlayCollectorData::class.java)) {
      // A null playCollectorData is still written under its key, so fromBundle finds the key and
      // yields null instead of throwing.
      result.putParcelable("playCollectorData", this.playCollectorData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(PlayCollectorData::class.java)) {
      result.putSerializable("playCollectorData", this.playCollectorData as Serializable?)
    } else {
      throw UnsupportedOperationException(PlayCollectorData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toSavedStateHandle(): SavedStateHandle {
    // Mirrors toBundle, but stores into a fresh SavedStateHandle through set, keeping the same key
    // names and the Parcelable-first order.
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Content::class.java)) {
      result.set("content", this.content as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Content::class.java)) {
      result.set("content", this.content as Serializable)
    } else {
      throw UnsupportedOperationException(Content::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(DetailContext::class.java)) {
      result.set("detailContext", this.detailContext as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DetailContext::class.java)) {
      result.set("detailContext", this.detailContext as Serializable)
    } else {
      throw UnsupportedOperationException(DetailContext::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(PlayCollectorData::class.java)) {
      result.set("playCollectorData", this.playCollectorData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(PlayCollectorData::class.java)) {
      result.set("playCollectorData", this.playCollectorData as Serializable?)
    } else {
      throw UnsupportedOperationException(PlayCollectorData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    @JvmName("fromBundle")
    public fun fromBundle(bundle: Bundle): EpisodesInfoFragmentArgs {
      // Setting the class loader before any read lets the bundle unmarshal the app's own
      // Parcelable classes; without it, get could fail to resolve them.
      bundle.setClassLoader(EpisodesInfoFragmentArgs::class.java.classLoader)
      // Each argument is read in the same order: check that the key exists, check that the type is
      // storable, read and cast, then reject null if the field is non-null.
      val __content : Content?
      if (bundle.containsKey("content")) {
        if (Parcelable::class.java.isAssignableFrom(Content::class.java) ||
            Serializable::class.java.isAssignableFrom(Content::class.java)) {
          // bundle.get returns Any?, and the cast to Content? throws ClassCastException if a value
          // of another type was stored under this key.
          __content = bundle.get("content") as Content?
        } else {
          throw UnsupportedOperationException(Content::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is treated as a separate failure from a missing
        // key, and each has its own message.
        if (__content == null) {
          throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue")
      }
      val __detailContext : DetailContext?
      if (bundle.containsKey("detailContext")) {
        if (Parcelable::class.java.isAssignableFrom(DetailContext::class.java) ||
            Serializable::class.java.isAssignableFrom(DetailContext::class.java)) {
          __detailContext = bundle.get("detailContext") as DetailContext?
        } else {
          throw UnsupportedOperationException(DetailContext::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__detailContext == null) {
          throw IllegalArgumentException("Argument \"detailContext\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"detailContext\" is missing and does not have an android:defaultValue")
      }
      // Unlike the two fields above, this one has no null check: the key must exist, but its value
      // may be null.
      val __playCollectorData : PlayCollectorData?
      if (bundle.containsKey("playCollectorData")) {
        if (Parcelable::class.java.isAssignableFrom(PlayCollectorData::class.java) ||
            Serializable::class.java.isAssignableFrom(PlayCollectorData::class.java)) {
          __playCollectorData = bundle.get("playCollectorData") as PlayCollectorData?
        } else {
          throw UnsupportedOperationException(PlayCollectorData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key still throws even though the field is nullable. Writers must therefore
        // always put the key explicitly, as toBundle and toSavedStateHandle do.
        throw IllegalArgumentException("Required argument \"playCollectorData\" is missing and does not have an android:defaultValue")
      }
      return EpisodesInfoFragmentArgs(__content, __detailContext, __playCollectorData)
    }

    @JvmStatic
    @JvmName("fromSavedStateHandle")
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EpisodesInfoFragmentArgs {
      val __content : Content?
      if (savedStateHandle.contains("content")) {
        if (Parcelable::class.java.isAssignableFrom(Content::class.java) ||
            Serializable::class.java.isAssignableFrom(Content::class.java)) {
          __content = savedStateHandle.get<Content?>("content")
        } else {
          throw UnsupportedOperationException(Content::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__content == null) {
          throw IllegalArgumentException("Argument \"content\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"content\" is missing and does not have an android:defaultValue")
      }
      val __detailContext : DetailContext?
      if (savedStateHandle.contains("detailContext")) {
        if (Parcelable::class.java.isAssignableFrom(DetailContext::class.java) ||
            Serializable::class.java.isAssignableFrom(DetailContext::class.java)) {
          __detailContext = savedStateHandle.get<DetailContext?>("detailContext")
        } else {
          throw UnsupportedOperationException(DetailContext::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__detailContext == null) {
          throw IllegalArgumentException("Argument \"detailContext\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"detailContext\" is missing and does not have an android:defaultValue")
      }
      val __playCollectorData : PlayCollectorData?
      if (savedStateHandle.contains("playCollectorData")) {
        if (Parcelable::class.java.isAssignableFrom(PlayCollectorData::class.java) ||
            Serializable::class.java.isAssignableFrom(PlayCollectorData::class.java)) {
          // As in fromBundle, a stored null is accepted here and passed straight into the
          // constructor.
          __playCollectorData = savedStateHandle.get<PlayCollectorData?>("playCollectorData")
        } else {
          throw UnsupportedOperationException(PlayCollectorData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"playCollectorData\" is missing and does not have an android:defaultValue")
      }
      return EpisodesInfoFragmentArgs(__content, __detailContext, __playCollectorData)
    }
  }
}
