/*
 * Defines the Parcelable data behind every playable kind as a sealed hierarchy, each carrying a
 * PlaybackOffsets. Broadcast data adds a channel, timeshift data a programme and recording data a
 * record. VOD data adds an entry and an optional event, and ad data its URL, titles, type and
 * duration.
 */
package cz.garrolix.android.entities.playable

import android.os.Parcelable
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.entities.playbase.Record
import cz.garrolix.android.entities.vod.VodEntry
import cz.garrolix.android.entities.vod.VodEvent
import kotlinx.parcelize.Parcelize
import org.joda.time.Duration

/**
 * The data a [Playable] is made of, in a form that can be put into a Bundle; [PlayableFactory.fromPlayableParcelable]
 * turns it back into a Playable. [offsets] is shared by every Playable made from the same data.
 */
sealed class PlayableParcelable : Parcelable {
    /**
     * PlaybackOffsets has var fields, so a position written through one playable is seen by every
     * other holder of the same instance.
     */
    abstract val offsets: PlaybackOffsets
}

/**
 * Where playback starts, and the shift of the broadcast time against the stream time.
 */
@Parcelize
data class PlaybackOffsets(
    var startPositionMs: Long = 0,
    var broadcastTimeDiffMs: Int = 0
) : Parcelable

/**
 * Data of playables tied to a channel.
 */
sealed class BroadcastPlayableData : PlayableParcelable() {
    abstract val channel: Channel
}

@Parcelize
data class LivePlayableData(
    override val channel: Channel,
    override val offsets: PlaybackOffsets = PlaybackOffsets()
) : BroadcastPlayableData()

@Parcelize
data class TsPlayableData(
    override val channel: Channel,
    val program: Program,
    override val offsets: PlaybackOffsets = PlaybackOffsets()
) : BroadcastPlayableData()

@Parcelize
data class PvrPlayableData(
    override val channel: Channel,
    val record: Record,
    override val offsets: PlaybackOffsets = PlaybackOffsets()
) : BroadcastPlayableData()

/**
 * This class must be open for VodTrailerPlayableData to extend it, which a data class can't be. It
 * therefore keeps identity equality, and vodEvent can be replaced after creation.
 */
@Parcelize
open class VodPlayableData(
    open val vodEntry: VodEntry,
    open var vodEvent: VodEvent? = null,
    override val offsets: PlaybackOffsets = PlaybackOffsets()
) : PlayableParcelable()

/**
 * A trailer of a VOD entry; [vodEvent] is the trailer's event.
 */
@Parcelize
class VodTrailerPlayableData(
    override val vodEntry: VodEntry,
    override var vodEvent: VodEvent? = null,
    override val offsets: PlaybackOffsets = PlaybackOffsets()
) : VodPlayableData(vodEntry, vodEvent, offsets)

/**
 * akaCode is non-null here; the factory turns a missing code into an empty string before building
 * this data.
 */
@Parcelize
data class AdPlayableData(
    val id: String,
    val title: String,
    val url: String,
    val type: VastClientAdType,
    val secondaryTitle: String,
    val akaCode: String,
    val adCategory: Int?,
    val duration: Duration,
    override val offsets: PlaybackOffsets = PlaybackOffsets()
) : PlayableParcelable()
