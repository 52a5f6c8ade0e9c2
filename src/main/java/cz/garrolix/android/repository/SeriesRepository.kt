/*
 * Builds broadcast series from a channel's MDB title info and changes their recordings. Changes
 * cover recording the whole series by a rule, stopping or prolonging that rule, deleting its
 * recordings, and recording, deleting or prolonging single episodes. Each change calls the API and
 * then updates the passed Series.Broadcast or Episode.Broadcast, so whoever holds them sees the
 * new state; record marks the series with the new rule id before refreshing. Series-wide changes
 * refresh the PVR and reload the title info, which posts both change messages.
 */
package cz.garrolix.android.repository

import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playbase.Record
import cz.garrolix.android.entities.series.BroadcastSeries
import cz.garrolix.android.entities.series.Episode
import cz.garrolix.android.entities.series.Series
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.base.Repository
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.androidapi.Api
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * Broadcast series (MDB titles on a channel) and their episodes.
 */
class SeriesRepository @Inject constructor(
    private val mdbTitleRepository: MdbTitleRepository,
    private val channelRepository: ChannelRepository,
    private val playableFactory: PlayableFactory,
    private val baseRepository: BaseRepository,
    private val api: Api,
    private val eventRepository: EventRepository,
    private val pvrRepository: PvrRepository
) : Repository {

    /**
     * The episodes of series [seriesId] on channel [channelId] as playables, in broadcast order: the recording of
     * an episode where there is one, otherwise the episode itself when it can be played back (timeshift). Opened
     * from the PVR, only recorded episodes are listed.
     */
    fun getBroadcastSeries(channelId: String, seriesId: Long, detailContext: DetailContext): Single<BroadcastSeries> =
        Single.zip(
            mdbTitleRepository.getMdbTitleInfo(channelId, seriesId),
            channelRepository.getChannelById(channelId)
        ) { info, channel ->
            val recordedOnly = detailContext.playContext.isPvr
            // Runs once both the title info and the channel have arrived; either failing fails the
            // result. Episodes go in start-time order, each giving at most one playable.
            val playables = info.episodes
                .sortedBy { it.startTime }
                .mapNotNull<cz.garrolix.android.entities.playbase.Program, BroadcastPlayable> { episode ->
                    val recording = episode.mdbTitleId?.let { info.recordings[it.toString()] }
                    when {
                        // A recording wins over timeshift. It is found by the episode's MDB title
                        // id as text, and an episode without that id never has one.
                        recording != null -> playableFactory.createPvrPlayable(
                            channel,
                            cz.garrolix.android.entities.playbase.Record(episode, recording)
                        )
                        // In the PVR context unrecorded episodes are dropped. Elsewhere a
                        // timeshift playable is kept only if canBePlayed.
                        recordedOnly -> null
                        else -> playableFactory.createTsPlayable(channel, episode).takeIf { it.canBePlayed }
                    }
                }
            // info.series is passed as loaded, without a fallback.
            BroadcastSeries(info.series, playables)
        }

    /**
     * Records the whole series (a rule for its MDB title on its channel); the episodes the rule recorded are marked
     * in [series].
     */
    fun record(series: Series.Broadcast): Completable =
        baseRepository.uncachedSingle(api.createRuleByMdb(series.channel.id, series.seriesInfo.id))
            .doOnSuccess { ruleId -> series.setRecorded(ruleId) }
            .flatMapCompletable { refreshRecordings(series) }

    /**
     * Stops the series' rule; recordings made so far stay.
     */
    fun stopRecording(series: Series.Broadcast): Completable {
        // Without a rule there is nothing to stop: the call completes at once and no request is
        // made.
        val ruleId = series.ruleId ?: return Completable.complete()
        // The series is marked not recorded only after the server confirms, and the PVR is
        // refreshed afterwards. Recordings stay, so the episodes are not touched.
        return baseRepository.uncachedCompletable(api.deleteRule(ruleId, false))
            .doOnComplete { series.setNotRecorded() }
            .andThen(Completable.defer { pvrRepository.refresh().ignoreElement() })
    }

    /**
     * Deletes the series' recordings (the rule, if any, stays).
     */
    suspend fun deleteOnlySuspend(series: Series.Broadcast) {
        // The order matters: delete on the server, clear every episode's mark, refresh the PVR,
        // then reload the title info. The reload's result is dropped; it is made for the change
        // message it posts. A failing step stops the ones after it.
        withContext(Dispatchers.IO) {
            baseRepository.uncachedCompletable(api.deleteMdbRecords(series.channel.id, series.seriesInfo.id)).await()
            series.allEpisodes.forEach { it.setNotRecorded() }
            pvrRepository.refresh().await()
            mdbTitleRepository.getMdbTitleInfo(series.channel.id, series.seriesInfo.id).await()
        }
    }

    /**
     * Keeps the series' recordings longer: through its rule, or each prolongable recording without one.
     */
    fun prolong(series: Series.Broadcast): Completable {
        val ruleId = series.ruleId
        // With a rule, one request prolongs everything. Without one, each prolongable episode goes
        // through prolongEpisode, all at once via merge. merge completes at once for an empty list
        // and fails on the first error.
        val prolongation = if (ruleId != null) {
            baseRepository.uncachedCompletable(api.prolongRule(ruleId))
        } else {
            Completable.merge(series.allEpisodes.filter { it.isProlongable() }.map { prolongEpisode(it) })
        }
        // defer creates the refresh only after the prolongation completes.
        return prolongation.andThen(Completable.defer { refreshRecordings(series) })
    }

    /**
     * The episode takes the recording info that recordAndGetRecord found in the refreshed PVR.
     */
    fun recordEpisode(episode: Episode.Broadcast): Completable =
        eventRepository.recordAndGetRecord(episode.program)
            .doOnSuccess { record -> episode.setRecorded(record.recordInfo) }
            .ignoreElement()

    fun deleteEpisode(episode: Episode.Broadcast): Completable {
        // An episode without a recording needs no request.
        val recordInfo = episode.recordInfo ?: return Completable.complete()
        return eventRepository.delete(Record(episode.program, recordInfo))
            .doOnComplete { episode.setNotRecorded() }
    }

    fun prolongEpisode(episode: Episode.Broadcast): Completable {
        val recordInfo = episode.recordInfo ?: return Completable.complete()
        // When the refreshed PVR lacks the recording, prolongAndGetRecord returns the old one, so
        // the episode keeps its previous info.
        return eventRepository.prolongAndGetRecord(Record(episode.program, recordInfo))
            .doOnSuccess { record -> episode.setRecorded(record.recordInfo) }
            .ignoreElement()
    }

    /**
     * Reloads the recordings and the series' MDB title, and marks its episodes recorded or not accordingly.
     */
    private fun refreshRecordings(series: Series.Broadcast): Completable =
        pvrRepository.refresh()
            .flatMap { mdbTitleRepository.getMdbTitleInfo(series.channel.id, series.seriesInfo.id) }
            .doOnSuccess { info ->
                series.allEpisodes.forEach { episode ->
                    val recording = episode.program.mdbTitleId?.let { info.recordings[it.toString()] }
                    // Every episode is set from the fresh data, so earlier marks are replaced by
                    // what the server reports.
                    if (recording != null) episode.setRecorded(recording) else episode.setNotRecorded()
                }
            }
            .ignoreElement()

    /**
     * Nothing is cached here (the MDB titles are always loaded fresh).
     */
    override fun clearCache() {
    }
}
