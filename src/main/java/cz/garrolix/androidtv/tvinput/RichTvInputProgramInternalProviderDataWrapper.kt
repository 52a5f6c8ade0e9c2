/*
 * Carries a program's video type, video URL and DRM flag to and from InternalProviderData.
 * toInternalProviderData writes all three, and fromInternalProviderData reads them back.
 */
package cz.garrolix.androidtv.tvinput

import com.google.android.media.tv.companionlibrary.model.InternalProviderData

data class RichTvInputProgramInternalProviderDataWrapper(
    val videoType: Int,
    val videoUrl: String,
    val hasDrm: Boolean) {
    fun toInternalProviderData(): InternalProviderData = InternalProviderData().apply {
        // The qualified this takes the wrapper's property rather than a member of the apply
        // receiver.
        setVideoType(this@RichTvInputProgramInternalProviderDataWrapper.videoType)
        setVideoUrl(this@RichTvInputProgramInternalProviderDataWrapper.videoUrl)
        if (hasDrm) put("has_drm", "true")
    }

    companion object {
        @JvmStatic
        fun fromInternalProviderData(data: InternalProviderData): RichTvInputProgramInternalProviderDataWrapper {
            // A DRM flag is true only when the stored value equals "true"; a missing key gives
            // false.
            val hasDrm = data["has_drm"] == "true"
            return RichTvInputProgramInternalProviderDataWrapper(
                videoType = data.videoType,
                videoUrl = data.videoUrl,
                hasDrm = hasDrm
            )
        }
    }
}
