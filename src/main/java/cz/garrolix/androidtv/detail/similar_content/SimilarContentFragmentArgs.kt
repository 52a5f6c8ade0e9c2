/*
 * Carries the required similarContentId string for the similar-content screen. It stores the id in
 * a Bundle or a SavedStateHandle, and reads it back, under the key "similarContentId". Reading
 * back throws IllegalArgumentException when the key is absent or holds null, so a built instance
 * always has a non-null id.
 */
package cz.garrolix.androidtv.detail.similar_content

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SimilarContentFragmentArgs(
    val similarContentId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Written under the same key that fromBundle checks with containsKey and reads with
        // getString.
        result.putString("similarContentId", this.similarContentId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("similarContentId", this.similarContentId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SimilarContentFragmentArgs {
            // The app's class loader is set before reading, matching the other args classes.
            bundle.classLoader = SimilarContentFragmentArgs::class.java.classLoader
            val __similarContentId : String?
            if (bundle.containsKey("similarContentId")) {
                // getString returns null for a stored null, and also for a value of another type
                // under this key. Both cases end in the null-value exception below.
                __similarContentId = bundle.getString("similarContentId")
                if (__similarContentId == null) {
                    throw IllegalArgumentException("Argument \"similarContentId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"similarContentId\" is missing and does not have an android:defaultValue")
            }
            return SimilarContentFragmentArgs(__similarContentId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SimilarContentFragmentArgs {
            val __similarContentId : String?
            if (savedStateHandle.contains("similarContentId")) {
                // The handle's stored value is read as String?. A null here means the key was set
                // with no value.
                __similarContentId = savedStateHandle["similarContentId"]
                if (__similarContentId == null) {
                    throw IllegalArgumentException("Argument \"similarContentId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"similarContentId\" is missing and does not have an android:defaultValue")
            }
            return SimilarContentFragmentArgs(__similarContentId)
        }
    }
}
