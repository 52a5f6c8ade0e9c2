/*
 * Converts a channel's DRM flag to and from the companion library's InternalProviderData, writing
 * the flag only when it is set and always marking the channel as not repeatable.
 */
package cz.garrolix.androidtv.tvinput

import com.google.android.media.tv.companionlibrary.model.InternalProviderData

data class RichTvInputChannelInternalProviderDataWrapper(
    val hasDrm: Boolean) {
    fun toInternalProviderData(): InternalProviderData = InternalProviderData().apply {
        setRepeatable(false)
        // A missing key reads back as false, so false needs no entry.
        if (hasDrm) put("has_drm", "true")
    }

    companion object {
        @JvmStatic
        @Throws(InternalProviderData.ParseException::class)
        fun fromInternalProviderData(data: InternalProviderData): RichTvInputChannelInternalProviderDataWrapper {
            val hasDrm = data["has_drm"] == "true"
            return RichTvInputChannelInternalProviderDataWrapper(
                hasDrm = hasDrm
            )
        }
    }
}
