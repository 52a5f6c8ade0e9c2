/*
 * Wraps a URI in a MediaItem and lets DefaultMediaSourceFactory build the source over a
 * DefaultDataSource on the application context. The content type only sets the MIME type for HLS
 * and DASH. Other types leave it unset, so the factory decides from the URI.
 */
package cz.garrolix.android.common.media.exoplayer

import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Builds the media source of a stream: HLS, DASH or progressive by its content type, with
 * Widevine DRM when a license URL is given.
 */
class MediaSourceFactory @Inject constructor(
    @ApplicationContext private val context: Context
) {
    fun createMediaSource(uri: Uri, type: Int, licenseUrl: String?): MediaSource {
        val builder = MediaItem.Builder().setUri(uri)
        when (type) {
            C.CONTENT_TYPE_HLS -> builder.setMimeType(MimeTypes.APPLICATION_M3U8)
            C.CONTENT_TYPE_DASH -> builder.setMimeType(MimeTypes.APPLICATION_MPD)
        }
        // Without a license URL the item has no DRM configuration; with one, Widevine keys are
        // requested from that URL.
        licenseUrl?.let {
            builder.setDrmConfiguration(
                MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                    .setLicenseUri(it)
                    .build()
            )
        }
        return DefaultMediaSourceFactory(DefaultDataSource.Factory(context))
            .createMediaSource(builder.build())
    }
}
