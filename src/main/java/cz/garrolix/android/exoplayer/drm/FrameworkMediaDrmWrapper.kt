/*
 * Tries to open a Widevine FrameworkMediaDrm and reports the outcome as one of two subtypes, so
 * callers branch on the type instead of catching the exception themselves.
 */
package cz.garrolix.android.exoplayer.drm

import androidx.media3.common.C
import androidx.media3.exoplayer.drm.FrameworkMediaDrm

/**
 * Whether the device's Widevine DRM can be used: checked once by opening a FrameworkMediaDrm.
 */
sealed class FrameworkMediaDrmWrapper {

    class Success(val frameworkMediaDrm: FrameworkMediaDrm) : FrameworkMediaDrmWrapper()

    class UnsupportedDrm(private val exception: Exception) : FrameworkMediaDrmWrapper() {
        fun getUnsupportedDrmException(): Exception = exception
    }

    companion object {
        /**
         * Every call opens a new instance. Any Exception thrown while opening is kept in
         * UnsupportedDrm.
         */
        fun create(): FrameworkMediaDrmWrapper = try {
            Success(FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID))
        } catch (e: Exception) {
            UnsupportedDrm(e)
        }
    }
}
