/*
 * Fetches the channel playlist from the API, once for the main device and once for Chromecast,
 * drops channels that are not allowed unless a preference says to show them, and caches each list
 * in BaseRepository under a key per device kind. getChannels trims the main-device list to the
 * configured limit, while getPlaylists combines both lists untrimmed. The sort and favorite writes
 * bypass the cache, and they first clear the cached playlists and channel positions so the next
 * read fetches fresh data.
 */
package cz.garrolix.android.repository.channel

import cz.garrolix.android.entities.Playlist
import cz.garrolix.android.entities.extensions.isAllowed
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.profile.ProfileInfo
import cz.garrolix.androidapi.Api
import cz.garrolix.androidapi.model.Capabilities

import dagger.Reusable

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider

import org.joda.time.Duration

private const val LOGO_SIZE_MEDIUM = 256
/**
 * Both playlist cache keys start with this prefix, so clearCache can remove them with one wildcard
 * pattern.
 */
private const val KEY_PLAYLIST_PREFIX = "playlist"
private val TTL_PLAYLIST = Duration.standardHours(24)

/**
 * Repository of channels operations
 */
@Reusable
class IpChannelRepository @Inject constructor(
        private val baseRepository: BaseRepository,
        private val api: Api,
        private val channelPositions: ChannelPositions,
        @Named("streamQuality") private val streamQuality: Int,
        @Named("mainDeviceCapabilities") private val mainDeviceCapabilities: Provider<Capabilities>,
        @Named("chromecastCapabilities") private val chromecastCapabilities: Provider<Capabilities>,
        @Named("channelLimit") private val channelLimit: Int,
        private val profileInfo: ProfileInfo,
        private val preferences: Preferences
) : ChannelRepositoryCore {

    /**
     * Limit number of available channels to [channelLimit], negative means no limit
     */
    private fun limit(channels: List<Channel>): List<Channel> {
        // A limit of zero yields an empty list. For example, a limit of 50 on 120 channels keeps
        // the first 50, and -1 returns all 120.
        return if (channelLimit >= 0)
            channels.take(channelLimit)
        else
            channels
    }

    /**
     * Get playlist for [isChromecast] <u>asynchronously</u>. Take only [Channel] entities,
     * not other [Playlist] services
     */
    private fun getPlaylist(isChromecast: Boolean = false): Single<List<Channel>> {
        val playlist = api.getPlaylist(streamQuality, "m3u8", "m3u8", LOGO_SIZE_MEDIUM, true,
                if (isChromecast) chromecastCapabilities.get().capabilities else mainDeviceCapabilities.get().capabilities,
                channelType = null, drmType = "widevine", isChromecast = isChromecast, enableSubtitles = true).map { p ->
                p!!.channels.filter { preferences.showUnavailableChannels || it.isAllowed() }
        }
        // A debug preference in seconds overrides the 24-hour default. For example, 60 caches the
        // list for one minute, and null falls back to TTL_PLAYLIST.
        val ttl = preferences.debugPlaylistCacheTtlSeconds?.toLong()?.let { Duration.standardSeconds(it) } ?: TTL_PLAYLIST
        // The key differs only by the chromecast flag, so the two device playlists are cached and
        // expire separately.
        return baseRepository.cachedSingle("$KEY_PLAYLIST_PREFIX|chromecast:$isChromecast", playlist, ttl)
    }

    /**
     * Get playlists of the main device and of Chromecast asynchronously
     */
    fun getPlaylists(): Single<DevicePlaylistData> {
        // The zip fails if either playlist request fails.
        return Single.zip(getPlaylist(), getPlaylist(true), ::DevicePlaylistData)
    }

    /**
     * Get channels <u>asynchronously</u>
     */
    override fun getChannels(): Single<List<Channel>> {
        return getPlaylist().map(::limit)
    }

    /**
     * Send a channel sort to the backend
     */
    override fun sendChannelSort(channels: List<Channel>, channelType: Channel.ChannelType): Completable {
        // The cache is cleared before the request is built, so it is dropped even when there is no
        // active profile or the send fails.
        clearCache()
        return profileInfo.activeProfile?.run {
            // Uses the active profile's id, and a null profile yields an error Completable
            // instead.
            baseRepository.uncachedCompletable(api.sendChannelSort(channels, channelType, id))
        } ?: Completable.error(Exception("Unknown active profile"))
    }

    /**
     * Pick favorite channels
     */
    override fun pickFavoriteChannels(channels: List<Channel>, profileId: Long): Completable {
        clearCache()
        return baseRepository.uncachedCompletable(api.pickFavoriteChannels(channels, profileId))
    }

    /**
     * Clear all channel cache
     */
    override fun clearCache() {
        channelPositions.invalidate()
        baseRepository.clearKeys("$KEY_PLAYLIST_PREFIX*")
    }
}
