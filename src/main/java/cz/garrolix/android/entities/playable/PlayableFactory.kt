/*
 * Builds each playable kind from its data object, giving all of them the shared TimeInfo, live
 * playables the live data provider and timeshift playables the usesTsOverrun flag. The create
 * methods wrap new data with default offsets. fromPlayableParcelable instead rebuilds a playable
 * around existing data, such as data restored from a Bundle, so its offsets carry over.
 */
package cz.garrolix.android.entities.playable

import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.entities.playbase.Record
import cz.garrolix.android.entities.vod.VodEntry
import cz.garrolix.android.entities.vod.VodEvent
import javax.inject.Inject
import javax.inject.Named
import org.joda.time.Duration

/**
 * Makes every kind of [Playable], and makes them back from their [PlayableParcelable].
 */
class PlayableFactory @Inject constructor(
    private val timeInfo: TimeInfo,
    private val liveDataProvider: PlayableLiveDataProvider,
    @Named("usesTsOverrun") private val usesTsOverrun: Boolean
) {

    fun createLivePlayable(channel: Channel): LivePlayable =
        LivePlayable(LivePlayableData(channel), liveDataProvider, timeInfo)

    fun createTsPlayable(channel: Channel, program: Program): TsPlayable =
        TsPlayable(TsPlayableData(channel, program), usesTsOverrun, timeInfo)

    fun createPvrPlayable(channel: Channel, record: Record): PvrPlayable =
        PvrPlayable(PvrPlayableData(channel, record), timeInfo)

    fun createVodPlayable(vodEntry: VodEntry, vodEvent: VodEvent? = null): VodPlayable =
        VodPlayable(VodPlayableData(vodEntry, vodEvent), timeInfo)

    fun createVodTrailerPlayable(vodEntry: VodEntry, trailerEvent: VodEvent?): VodTrailerPlayable =
        VodTrailerPlayable(VodTrailerPlayableData(vodEntry, trailerEvent), timeInfo)

    /**
     * parentPlayableName is stored as the secondary title and playableName as the title. A null
     * akaCode becomes an empty string, while a null adCategory stays null.
     */
    fun createAdPlayable(
        playableId: String,
        videoUrl: String,
        parentPlayableName: String,
        playableName: String,
        duration: Duration,
        type: VastClientAdType,
        akaCode: String?,
        adCategory: Int?
    ): AdPlayable = AdPlayable(
        AdPlayableData(
            id = playableId,
            title = playableName,
            url = videoUrl,
            type = type,
            secondaryTitle = parentPlayableName,
            akaCode = akaCode.orEmpty(),
            adCategory = adCategory,
            duration = duration
        ),
        timeInfo
    )

    /**
     * The when has no else, so a new PlayableParcelable subclass fails to compile until it gets a
     * branch. VodTrailerPlayableData must stay above VodPlayableData: it is a subclass, and the
     * broader branch would otherwise catch trailers and turn them into plain VOD playables.
     */
    fun fromPlayableParcelable(parcelable: PlayableParcelable): Playable = when (parcelable) {
        is LivePlayableData -> LivePlayable(parcelable, liveDataProvider, timeInfo)
        is TsPlayableData -> TsPlayable(parcelable, usesTsOverrun, timeInfo)
        is PvrPlayableData -> PvrPlayable(parcelable, timeInfo)
        is VodTrailerPlayableData -> VodTrailerPlayable(parcelable, timeInfo)
        is VodPlayableData -> VodPlayable(parcelable, timeInfo)
        is AdPlayableData -> AdPlayable(parcelable, timeInfo)
    }
}
