/*
 * Carries the single boolean navigation argument of the content detail screen between a Bundle, a
 * SavedStateHandle and this typed value, always under the key "arg_select_episodes_by_default".
 * The argument has no default, so both readers reject input that lacks the key instead of
 * substituting false.
 */
package cz.garrolix.androidtv.eventdetail.content

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class ContentDetailFragmentArgs(
    val argSelectEpisodesByDefault: Boolean
) : NavArgs {
    /**
     * Writes the value under the same key the two readers look up, so toBundle followed by
     * fromBundle gives back an equal instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("arg_select_episodes_by_default", this.argSelectEpisodesByDefault)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("arg_select_episodes_by_default", this.argSelectEpisodesByDefault)
        return result
    }

    companion object {
        /**
         * Sets the bundle's class loader to this class's loader before reading, then throws
         * IllegalArgumentException when the key is absent; a present key is read with getBoolean.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContentDetailFragmentArgs {
            bundle.classLoader = ContentDetailFragmentArgs::class.java.classLoader
            val selectEpisodesByDefault: Boolean
            if (bundle.containsKey("arg_select_episodes_by_default")) {
                selectEpisodesByDefault = bundle.getBoolean("arg_select_episodes_by_default")
            } else {
                throw IllegalArgumentException("Required argument \"arg_select_episodes_by_default\" is missing and does not have an android:defaultValue")
            }

            return ContentDetailFragmentArgs(selectEpisodesByDefault)
        }

        /**
         * Besides a missing key, a key that is present but holds null is rejected too, because the
         * argument is a non-null Boolean.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ContentDetailFragmentArgs {
            val selectEpisodesByDefault: Boolean?
            if (savedStateHandle.contains("arg_select_episodes_by_default")) {
                selectEpisodesByDefault = savedStateHandle.get<Boolean>("arg_select_episodes_by_default")
                if (selectEpisodesByDefault == null) {
                    throw IllegalArgumentException("Argument \"arg_select_episodes_by_default\" of type boolean does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"arg_select_episodes_by_default\" is missing and does not have an android:defaultValue")
            }

            return ContentDetailFragmentArgs(selectEpisodesByDefault)
        }
    }
}
