package cz.garrolix.android.vast.provider

import org.joda.time.DateTime

/** A block of adjacent ads on the broadcast timeline, named by its last ad. */
data class AdBlockTimes(
    val id: String,
    val startTime: DateTime,
    val endTime: DateTime,
    val canBeSkipped: Boolean,
    val vastAdTagUri: String?,
)

/** A run of equal position-type characters in a position definition (see BlockUtil). */
data class BlockInfo(
    val type: Char,
    val length: Int,
    val startIndex: Int,
)
