/*
 * Keeps this app's preview channels in the TV provider in step with whether an account is logged
 * in. When the job runs, scheduleSync builds the three recommendation channel descriptors. With a
 * logged-in account it fetches their titles, finds or inserts a matching provider channel, asks
 * for it to be browsable and schedules a per-channel data sync. Without one, it deletes any
 * matching channel. Descriptors and provider rows are matched by internal provider id, which
 * equals the descriptor's intentExtra. Work starts in a main-thread scope and moves to IO, and
 * onStopJob cancels the running coroutines.
 */
package cz.garrolix.androidtv.recommendation.channel

import android.app.job.JobParameters
import android.content.ContentUris
import android.database.Cursor
import androidx.tvprovider.media.tv.Channel
import androidx.tvprovider.media.tv.ChannelLogoUtils
import androidx.tvprovider.media.tv.TvContractCompat
import cz.garrolix.android.api_content.ApiContent
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.repository.ContentRepository
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.util.AccountUtil
import cz.garrolix.androidtv.util.ConvertUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Hilt fills the injected fields through the generated base class, so they are only usable after
 * the service has been created.
 */
@AndroidEntryPoint
class SyncChannelJobService : Hilt_SyncChannelJobService() {

    @Inject
    lateinit var contentRepository: ContentRepository
    @Inject
    lateinit var convertUtil: ConvertUtil
    @Inject
    lateinit var stringProvider: StringProvider

    /**
     * Only the children of this scope are cancelled in onStopJob, so the scope itself stays usable
     * for the next job run.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    companion object {
        private val CHANNELS_PROJECTION_BROWSABLE = arrayOf(
                TvContractCompat.Channels._ID,
                TvContractCompat.Channels.COLUMN_DISPLAY_NAME,
                TvContractCompat.Channels.COLUMN_BROWSABLE,
                TvContractCompat.Channels.COLUMN_INTERNAL_PROVIDER_ID)
        // Default projection for getCursor; it holds the id, name and internal provider id columns
        // that getChannelId reads back through Channel.fromCursor.
        private val CHANNELS_PROJECTION_GENERIC = arrayOf(
                TvContractCompat.Channels._ID,
                TvContractCompat.Channels.COLUMN_DISPLAY_NAME,
                TvContractCompat.Channels.COLUMN_INTERNAL_PROVIDER_ID)
    }

    /**
     * Returning true tells the scheduler the work continues asynchronously, and jobFinished is
     * called from the coroutine when it ends.
     */
    override fun onStartJob(jobParameters: JobParameters): Boolean {
        Timber.d("#Channels -> channel synchronization started")
        scope.launch {
            // failures are ignored, the job is finished either way
            runCatching {
                scheduleSync()
            }
            // needsReschedule is true on every path, success included, so the scheduler is asked
            // to run this job again.
            jobFinished(jobParameters, true)
        }

        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        // Returning true asks the scheduler to retry the stopped job later.
        scope.coroutineContext.cancelChildren()
        return true
    }

    private fun getChannelList(): List<RecommendationChannel> {
        return listOf(
            PopularContentRecommendationChannel(applicationContext, stringProvider),
            ContinueWatchingAndPlayNextRecommendationChannel(applicationContext, stringProvider),
            FavoriteChannelsRecommendationChannel(applicationContext, stringProvider)
        )
    }

    private suspend fun scheduleSync() = withContext(Dispatchers.IO) {
        val validAccount = AccountUtil.validateAccountLoggedIn(applicationContext)
        val channelList = getChannelList()
        // Stays null when the account is not valid or the repository result is not Success, and
        // createChannel then falls back to nameFallback.
        var categories: List<ApiContent.HomeScreenCategory>? = null
        if (validAccount) {
            // get home screen categories for all home screen ids
            when(val categoryResult = contentRepository.getHomeScreenCategoryTitles(channelList.map { it.apiId })) {
                is ContentResult.Success -> { categories = categoryResult.data }
                else -> { }
            }
        }
        for(channel in channelList) {
            if (validAccount) {
                // A descriptor whose apiId matches no category id gets a null title, for example
                // when the response lacks that id.
                val title = categories?.firstOrNull {channel.apiId == it.id}?.title
                // schedule data sync for the channel, creating the channel if it doesn't exist
                val channelId = getOrCreateChannel(channel, title)
                if (channelId != null) {
                    // Called on every run, even for channels that already existed, so a channel
                    // the user hid is requested again.
                    TvContractCompat.requestChannelBrowsable(applicationContext, channelId)
                    SyncJobUtil.scheduleChannelDataSync(applicationContext, channel.intentExtra, channelId)
                }
            }
            else {
                // delete channel if it exists
                val channelId = getChannelId(channel)
                if (channelId != null) {
                    deleteChannel(channelId)
                }
            }
        }
    }

    /**
     * Queries all channel rows with no selection or sort order; the result may be null, so callers
     * must null-check it.
     */
    private fun getCursor(projection: Array<String>? = CHANNELS_PROJECTION_GENERIC): Cursor? {
        return applicationContext.contentResolver.query(TvContractCompat.Channels.CONTENT_URI, projection, null, null, null)
    }

    /**
     * Inserts a preview channel whose internal provider id is the descriptor's intentExtra, which
     * is how getChannelId finds it on later runs. Returns null if the insert gives no URI. The
     * logo is stored only when the drawable converts to a bitmap, and the channel is kept without
     * one otherwise.
     */
    private fun createChannel(channel: RecommendationChannel, displayName: String?): Long? {
        val builder = Channel.Builder().setType(TvContractCompat.Channels.TYPE_PREVIEW)
                .setDisplayName(displayName ?: channel.nameFallback)
                .setInternalProviderId(channel.intentExtra)
                .setDescription(channel.description)
                .setAppLinkIntentUri(channel.appLinkUri)
        val channelUri = applicationContext.contentResolver.insert(TvContractCompat
                .Channels.CONTENT_URI, builder.build().toContentValues()) ?: return null
        val channelId = ContentUris.parseId(channelUri)
        val channelLogo = convertUtil.drawableToBitmap(R.drawable.ic_launcher_channels_logo)
        if (channelLogo != null) {
            ChannelLogoUtils.storeChannelLogo(applicationContext, channelId, channelLogo)
        }
        return channelId
    }

    /**
     * Scans every row linearly and returns the id of the first row whose internal provider id
     * equals intentExtra. use closes the cursor even on the early return, and an empty or null
     * cursor gives null.
     */
    private fun getChannelId(channel: RecommendationChannel): Long? {
        val cursor = getCursor()
        cursor.use {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val readChannel = Channel.fromCursor(cursor)
                    if (channel.intentExtra == readChannel?.internalProviderId) {
                        return readChannel?.id
                    }
                } while (cursor.moveToNext())
            }
        }
        return null
    }

    /**
     * A lookup always comes first, so repeated runs reuse an existing channel instead of inserting
     * duplicates.
     */
    private fun getOrCreateChannel(channel: RecommendationChannel, displayName: String?): Long? {
        var channelId = getChannelId(channel)
        if (channelId == null) {
            channelId = createChannel(channel, displayName)
        }
        return channelId
    }

    private fun deleteChannel(channelId: Long) {
        val uri = TvContractCompat.buildChannelUri(channelId)
        applicationContext.contentResolver.delete(uri, null, null)
    }
}
