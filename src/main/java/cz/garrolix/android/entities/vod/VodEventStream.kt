package cz.garrolix.android.entities.vod

import com.squareup.moshi.JsonClass
import cz.garrolix.android.entities.adapter.moshi.AsBoolean
import cz.garrolix.android.entities.playbase.PlayBase

/**
 * Body of get-event-stream: the stream of a VOD event, whether it is DRM protected, and its ad, timed-data and
 * audio-track data.
 */
@JsonClass(generateAdapter = true)
class VodEventStream(
    override val url: String,
    @AsBoolean val drm: Boolean = false,
    val duration: Int? = null,
    val position: Int? = null,
    val vastUrl: String? = null,
    val timedDataUrl: String? = null,
    val audio: List<String>? = null
) : PlayBase
