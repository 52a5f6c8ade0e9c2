package cz.garrolix.android.collector.model.flowType

import com.squareup.moshi.JsonClass

/**
 * "ui/source_play" flow: from where (screen/row) a playback was started and what it played.
 */
@JsonClass(generateAdapter = true)
data class SourcePlayFlow(
    val source: String,
    val topic: String,
    val show: Long? = null,
    val recommendation: String? = null,
    val channelGroup: String? = null
)
