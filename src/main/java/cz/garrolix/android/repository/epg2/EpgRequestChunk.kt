package cz.garrolix.android.repository.epg2

import org.joda.time.DateTime

/**
 * Time & channel chunk parameters for EPG OTA requests
 */
data class EpgRequestChunk(
        val channelIndexFrom: Int,
        val channelIndexTo: Int,
        val from: DateTime,
        val to: DateTime
)
