/*
 * Resets cached app state behind the CleanUtil contract. clean clears the playback queue and
 * empties the base, channel and channel EPG caches. It then destroys the EPG repository, schedules
 * a data sync and allows continue-watching autoplay again. clearDataOnSuspend is separate from
 * clean and only releases the media controller for suspend.
 */
package cz.garrolix.androidtv.util

import android.content.Context
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.queue.PlaybackQueue
import cz.garrolix.android.common.util.CleanUtil
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.android.repository.epg.ChannelEpgRepository
import cz.garrolix.android.repository.epg.EpgRepository
import cz.garrolix.androidtv.homescreen.ContinueWatchingAutoplayStatus
import cz.garrolix.androidtv.recommendation.channel.SyncJobUtil
import dagger.Lazy
import dagger.Reusable
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@Reusable
class CleanUtilImpl @Inject constructor(
        private val epgRepository: EpgRepository,
        private val mediaControllerLazy: Lazy<MediaController>,
        private val baseRepository: BaseRepository,
        private val channelEpgRepository: ChannelEpgRepository,
        private val continueWatchingAutoplayStatus: ContinueWatchingAutoplayStatus,
        private val playbackQueue: PlaybackQueue,
        private val channelRepository: ChannelRepository,
        @ApplicationContext private val appContext: Context
) : CleanUtil {
    override fun clean() {
        playbackQueue.clear()
        baseRepository.clearCache()
        channelRepository.clearCache()
        channelEpgRepository.clearCache()
        epgRepository.destroy()
        // Scheduled only after every cache and the EPG repository have been cleared.
        SyncJobUtil.scheduleDataSync(appContext)
        continueWatchingAutoplayStatus.setAllowed(true)
    }

    fun clearDataOnSuspend() {
        mediaControllerLazy.get().releaseOnSuspend()
    }
}
