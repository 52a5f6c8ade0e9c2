/*
 * Turns content nodes into legacy playables by branching on the node's type string. Channels
 * become live playables, events become live or timeshift playables, recordings become PVR
 * playables with a RecordInfo, and VOD entries become VOD playables. Private converters build
 * Channel, Program and VodEntry values from the node, and toDateTime turns timestamps in seconds
 * into DateTimes. A required part that is missing or unparsable makes createPlayableLegacy return
 * null instead of throwing.
 */
package cz.garrolix.android.repository.content

import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.entities.playbase.Record
import cz.garrolix.android.entities.pvr.RecordInfo
import cz.garrolix.android.entities.vod.VodEntry
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.joda.time.DateTime

private const val TYPE_TV_CHANNEL = "tvChannel"
private const val TYPE_RADIO_CHANNEL = "radioChannel"
private const val TYPE_CHANNEL_EVENT = "channelEvent"
private const val TYPE_PVR_RECORDING = "pvrRecording"
private const val TYPE_VOD_ENTRY = "vodEntry"

/**
 * Makes the legacy [Playable]s (those the player and the HTTP API work with) from content API nodes. Content ids
 * are "<type>:<legacy id>", e.g. "channelEvent:123" is EPG event 123.
 */
class LegacyPlayableContentMapper @Inject constructor(
    private val playableFactory: PlayableFactory,
    private val timeInfo: TimeInfo
) {

    /**
     * The legacy id inside a content id ("channel:ct1" gives "ct1"); an id without a type is returned as it is.
     */
    fun getLegacyId(id: String?): String = id?.substringAfter(':') ?: ""

    /**
     * The legacy id of the EPG event of a node: for a recording, the event it recorded.
     */
    fun getLegacyEventId(item: Content): String =
        if (item.isRecordingType) getLegacyId(item.recordingMeta?.obsolete_event?.id ?: item.id) else getLegacyId(item.id)

    /**
     * The live stream of a channel node, or of the channel of an event node.
     */
    fun createLegacyLivePlayable(content: Content): Playable =
        playableFactory.createLivePlayable(toChannel(if (content.isLiveChannel) content else content.channel ?: content))

    /**
     * The playable of [content], or null for nodes that can't be played (categories, series, seasons).
     * An event on air now plays live, unless [preferEvent] asks for the event itself (details play the event from
     * its start).
     */
    fun createPlayableLegacy(content: Content, preferEvent: Boolean = false): Playable? {
        return when (content.type) {
            // createLegacyLivePlayable uses the node itself only when isLiveChannel is true;
            // otherwise it uses the node's channel, or the node again when there is none.
            TYPE_TV_CHANNEL, TYPE_RADIO_CHANNEL -> createLegacyLivePlayable(content)
            TYPE_CHANNEL_EVENT -> {
                val channel = toChannel(content.channel ?: return null)
                val program = toProgram(content, channel)
                val now = timeInfo.now
                // Live is chosen when start <= now < end. Example: an event from 20:00 to 21:00
                // plays live at 20:30, but at 21:00, or with preferEvent, it becomes a timeshift
                // playable.
                if (!preferEvent && !program.startTime.isAfter(now) && program.endTime.isAfter(now)) {
                    playableFactory.createLivePlayable(channel)
                } else {
                    playableFactory.createTsPlayable(channel, program)
                }
            }
            TYPE_PVR_RECORDING -> {
                // The channel in the recording's metadata wins over the node's; a missing channel,
                // start or end yields null.
                val channel = toChannel(content.recordingMeta?.channel ?: content.channel ?: return null)
                val start = toDateTime(content.recordingMeta?.start ?: content.metaStartDate) ?: return null
                val end = toDateTime(content.recordingMeta?.end ?: content.metaEndDate) ?: return null
                // Swapping in the recorded event's id makes the Program's eventId point at that
                // event, while RecordInfo keeps the recording's own id.
                val eventContent = content.recordingMeta?.obsolete_event?.id?.let { content.copy(id = it) } ?: content
                // The recording id must be numeric, so "pvrRecording:42" gives 42; without an
                // access end, the record expires a year after it ends.
                val recordInfo = RecordInfo(
                    id = getLegacyId(content.id).toLongOrNull() ?: return null,
                    startTime = start,
                    endTime = end,
                    expires = toDateTime(content.availability?.accessTo) ?: end.plusYears(1),
                    enabled = content.availability?.accessProblem == null
                )
                playableFactory.createPvrPlayable(channel, Record(toProgram(eventContent, channel), recordInfo))
            }
            TYPE_VOD_ENTRY -> playableFactory.createVodPlayable(toVodEntry(content) ?: return null)
            else -> null
        }
    }

    private fun toChannel(content: Content): Channel {
        // getLegacyId keeps everything after the first colon, so "a:b:c" gives "b:c". The legacy
        // id doubles as the name and as the title fallback, and a missing channel type defaults to
        // TV.
        val id = getLegacyId(content.id)
        return Channel(
            id = id,
            name = id,
            title = content.title ?: id,
            type = content.mapTypeToChannelType() ?: Channel.ChannelType.TV,
            locked = if (content.availability?.accessProblem == null) Channel.Locked.NONE else Channel.Locked.NO_ACCESS,
            logoUrl = content.poster?.url,
            adultRating = if (content.adultRating?.obsolete_forAdult == true) 18 else null
        )
    }

    private fun toProgram(content: Content, channel: Channel): Program {
        // A missing start becomes the epoch and a missing end equals the start, so the Program
        // always has times; only an accessible event that has already ended is marked TS.
        val start = toDateTime(content.metaStartDate) ?: DateTime(0)
        val end = toDateTime(content.metaEndDate) ?: start
        val accessible = content.availability?.accessProblem == null
        return Program(
            eventId = getLegacyId(content.id),
            channelId = channel.id,
            title = content.anyTitle ?: "",
            description = content.description,
            startTime = start,
            endTime = end,
            year = content.showMeta?.year,
            score = content.showMeta?.ratingStars,
            poster = content.poster?.url,
            backdrop = content.backdrop?.url,
            genres = content.ipGenres,
            availableTo = toDateTime(content.availability?.accessTo),
            availability = if (accessible && end.isBefore(timeInfo.now)) Program.Availability.TS else Program.Availability.NONE,
            mdbTitleId = content.showMeta?.mdbTitleID
        )
    }

    private fun toVodEntry(content: Content): VodEntry? {
        // A non-numeric id gives null, which createPlayableLegacy passes on as no playable; an
        // unparsable year becomes null.
        val id = getLegacyId(content.id).toLongOrNull() ?: return null
        return VodEntry(
        id = id,
        name = content.title,
        isAccessible = content.availability?.accessProblem == null,
        year = content.showMeta?.year?.toIntOrNull(),
        poster = content.poster?.url,
        backdrop = content.backdrop?.url,
        description = content.description,
        duration = content.duration?.toInt(),
        genres = content.ipGenres
        )
    }

    /**
     * toLong drops the fraction before scaling, so 1.9 seconds becomes 1000 ms.
     */
    private fun toDateTime(seconds: Double?): DateTime? = seconds?.let { DateTime(TimeUnit.SECONDS.toMillis(it.toLong())) }
}
