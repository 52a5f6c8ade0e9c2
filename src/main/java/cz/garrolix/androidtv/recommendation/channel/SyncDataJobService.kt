/*
 * Refreshes one Android TV home-screen channel per scheduled job. onStartJob reads the channel id
 * and internal type from the job extras, then checks login and calls syncChannels off the main
 * thread. syncChannels fetches the matching items from ContentRepository and turns them into
 * PreviewProgram rows, plus WatchNextProgram rows for continue watching. It then replaces the
 * channel's rows through the content resolver. After a sync that did not throw, the next sync is
 * scheduled through SyncJobUtil and the job is reported finished. Preview and watch-next rows go
 * through one shared builder-filling routine, so both carry the same fields.
 */
package cz.garrolix.androidtv.recommendation.channel

import android.app.job.JobParameters
import android.net.Uri
import androidx.tvprovider.media.tv.BasePreviewProgram
import androidx.tvprovider.media.tv.PreviewProgram
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.tvprovider.media.tv.WatchNextProgram
import cz.garrolix.android.api_content.ApiContent
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.common.extensions.getMillisInt
import cz.garrolix.android.common.extensions.print
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.repository.ContentRepository
import cz.garrolix.androidtv.entry.DeepLinkUriUtil
import cz.garrolix.androidtv.util.AccountUtil
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Builds and adds data to the recommendation channels.
 */
@AndroidEntryPoint
class SyncDataJobService : Hilt_SyncDataJobService() {

    /**
     * Set by Hilt injection; every build method reads it to fetch the items for its channel type.
     */
    @Inject
    lateinit var contentRepository: ContentRepository

    /**
     * Used only to translate the "continue from" label in continue-watching descriptions.
     */
    @Inject
    lateinit var stringProvider: StringProvider

    /**
     * onStopJob cancels only this scope's children, not the scope, so later jobs can still launch
     * in it.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun onStartJob(jobParameters: JobParameters?): Boolean {
        // Null when the parameters or extras are missing, and -1L when the extra is absent; the
        // check below treats both as an invalid job.
        val channelId = jobParameters?.extras?.getLong(TvContractCompat.EXTRA_CHANNEL_ID, -1L)
        val internalChannelType = jobParameters?.extras?.getString("extra_channel_type", null)
        // Returning false tells JobScheduler no work is pending, so jobFinished is never called
        // for this run.
        if (channelId == null || channelId == -1L || internalChannelType == null) {
            return false
        }
        // The work runs asynchronously, which is why onStartJob returns true and jobFinished must
        // be called at the end of this coroutine.
        scope.launch {
            // Catches an exception from either the sync or the rescheduling, so jobFinished is
            // reached in both cases.
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    // When no account is logged in, the channel is left untouched, but the next
                    // sync below is still scheduled.
                    if (AccountUtil.validateAccountLoggedIn(applicationContext)) {
                        syncChannels(internalChannelType, channelId)
                    }
                }
                // Runs back on the main dispatcher after the IO block and is skipped when
                // syncChannels throws, because runCatching stops at the first exception.
                SyncJobUtil.scheduleChannelDataSync(applicationContext, internalChannelType, channelId)
            }
            // The second argument is wantsReschedule: a failure asks JobScheduler to retry this
            // job.
            jobFinished(jobParameters, result.isFailure)
        }
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // Returning true asks JobScheduler to reschedule the interrupted job.
        scope.coroutineContext.cancelChildren()
        return true
    }

    private fun syncChannels(internalChannelType: String, channelId: Long) {
        Timber.d("#Channels Synchronizing channel $internalChannelType ...")
        // runBlocking lets this non-suspending method call the suspending builders; it blocks the
        // IO thread until the repository call returns. An unknown type yields null.
        val channelData = runBlocking {
            when (internalChannelType) {
                "favorite_channels" -> buildFavoriteChannels(channelId)
                "continue_watching" -> buildContinueWatchingAndPlayNext(channelId)
                "top_shows" -> buildPopularContent(channelId)
                "recommended_content" -> buildRecommendedContent(channelId)
                else -> null
            }
        }
        // Runs even when channelData is null, so a failed fetch or unknown type leaves the channel
        // empty rather than stale.
        deleteAll(channelId)
        val isContinueWatching = internalChannelType == "continue_watching"
        if (isContinueWatching) {
            // Watch Next rows are cleared before reinserting so the list mirrors only the latest
            // continue-watching result.
            contentResolver.delete(TvContractCompat.WatchNextPrograms.CONTENT_URI, null, null)
        }
        if (channelData == null) {
            return
        }
        // Each PreviewProgram already carries its channel id, so one insert into the general table
        // places rows in the right channel.
        insertAll(channelData.customChannelPrograms)
        if (isContinueWatching) {
            // Only the continue-watching builder fills this list; it is null for every other type.
            channelData.watchNextPrograms?.forEach { watchNextProgram ->
                contentResolver.insert(
                    TvContractCompat.WatchNextPrograms.CONTENT_URI,
                    watchNextProgram.toContentValues(),
                )
            }
        }
    }

    /**
     * An error result returns null, which makes syncChannels clear the channel without inserting
     * anything.
     */
    private suspend fun buildFavoriteChannels(channelId: Long): RecommendationChannelData? =
        when (val favoriteChannelsResult = contentRepository.getFavoriteChannels()) {
            is ContentResult.Error -> {
                Timber.e("Error retrieving favorite channels")
                null
            }
            is ContentResult.Success -> RecommendationChannelData(
                customChannelPrograms = favoriteChannelsResult.data.map { favoriteChannelItem ->
                    convertChannelToPreviewProgram(
                        channelId = channelId,
                        favoriteChannelItem = favoriteChannelItem,
                    )
                },
            )
        }

    /**
     * The same item list is mapped twice, so the channel rows and the Watch Next rows hold the
     * same items in the same order.
     */
    private suspend fun buildContinueWatchingAndPlayNext(channelId: Long): RecommendationChannelData? =
        when (val continueWatchingItemsResult = contentRepository.getContinueWatching()) {
            is ContentResult.Error -> {
                Timber.e("Error retrieving continue watching items")
                null
            }
            is ContentResult.Success -> RecommendationChannelData(
                customChannelPrograms = continueWatchingItemsResult.data.map { continueWatchingItem ->
                    convertContinueWatchingItemToPreviewProgram(
                        channelId = channelId,
                        continueWatchingItem = continueWatchingItem,
                    )
                },
                watchNextPrograms = continueWatchingItemsResult.data.map { continueWatchingItem ->
                    convertContinueWatchingItemToWatchNextProgram(continueWatchingItem)
                },
            )
        }

    private suspend fun buildPopularContent(channelId: Long): RecommendationChannelData? =
        buildGeneralRecommendedContent(
            channelId = channelId,
            contentResult = contentRepository.getPopularContent(),
            errorDescription = "popular content",
        )

    private suspend fun buildRecommendedContent(channelId: Long): RecommendationChannelData? =
        buildGeneralRecommendedContent(
            channelId = channelId,
            contentResult = contentRepository.getRecommendedContent(),
            errorDescription = "recommended content",
        )

    /**
     * Shared by the popular and recommended builders; it is not suspending because each caller has
     * already fetched the result.
     */
    private fun buildGeneralRecommendedContent(
        channelId: Long,
        contentResult: ContentResult<List<ApiContent.RecommendationChannelItem>>,
        errorDescription: String,
    ): RecommendationChannelData? =
        when (contentResult) {
            is ContentResult.Error -> {
                Timber.e("Error retrieving $errorDescription")
                null
            }
            is ContentResult.Success -> RecommendationChannelData(
                customChannelPrograms = contentResult.data.map { recommendationChannelItem ->
                    convertRecommendationChannelItemToPreviewProgram(
                        channelId = channelId,
                        recommendationChannelItem = recommendationChannelItem,
                    )
                },
            )
        }

    /**
     * The item's own id goes into the play deep link, while the channelId parameter only places
     * the row in the home-screen channel.
     */
    private fun convertChannelToPreviewProgram(
        channelId: Long,
        favoriteChannelItem: ApiContent.FavoriteChannelItem,
    ): PreviewProgram = PreviewProgram.Builder()
        .setType(TvContractCompat.PreviewPrograms.TYPE_CHANNEL)
        .setChannelId(channelId)
        .setTitle(favoriteChannelItem.title)
        .setDescription(favoriteChannelItem.description)
        .setPosterArtUri(Uri.parse(favoriteChannelItem.posterUrl))
        .setPosterArtAspectRatio(TvContractCompat.PreviewProgramColumns.ASPECT_RATIO_1_1)
        .setLive(true)
        .setIntentUri(
            DeepLinkUriUtil.buildPlayChannelUri(
                context = applicationContext,
                channelId = favoriteChannelItem.id,
            ),
        )
        .build()

    /**
     * Only the channel id is set here; the shared continue-watching routine fills every other
     * field.
     */
    private fun convertContinueWatchingItemToPreviewProgram(
        channelId: Long,
        continueWatchingItem: ApiContent.ContinueWatchingItem,
    ): PreviewProgram = PreviewProgram.Builder()
        .setChannelId(channelId)
        .also { builder ->
            addContinueWatchingItemDataToBasePreviewProgramBuilder(
                continueWatchingItem = continueWatchingItem,
                builder = builder,
            )
        }
        .build()

    /**
     * Passes null overrides, so the row uses the item's own description and a deep link without a
     * start position.
     */
    private fun convertRecommendationChannelItemToPreviewProgram(
        channelId: Long,
        recommendationChannelItem: ApiContent.RecommendationChannelItem,
    ): PreviewProgram = PreviewProgram.Builder()
        .setChannelId(channelId)
        .also { builder ->
            addRecommendationChannelItemDataToBasePreviewProgramBuilder(
                recommendationChannelItem = recommendationChannelItem,
                descriptionOverride = null,
                intentUriPositionOverride = null,
                builder = builder,
            )
        }
        .build()

    /**
     * A continue-watching item is passed to the shared routine as a RecommendationChannelItem,
     * with its description and deep-link position replaced. The playback position is set
     * afterwards.
     */
    private fun addContinueWatchingItemDataToBasePreviewProgramBuilder(
        continueWatchingItem: ApiContent.ContinueWatchingItem,
        builder: BasePreviewProgram.Builder<*>,
    ) {
        val descriptionOverride = getContinueWatchingDescription(continueWatchingItem)
        addRecommendationChannelItemDataToBasePreviewProgramBuilder(
            recommendationChannelItem = continueWatchingItem,
            descriptionOverride = descriptionOverride,
            intentUriPositionOverride = continueWatchingItem.lastPosition.millis,
            builder = builder,
        )
        builder.setLastPlaybackPositionMillis(continueWatchingItem.lastPosition.getMillisInt())
    }

    private fun addRecommendationChannelItemDataToBasePreviewProgramBuilder(
        recommendationChannelItem: ApiContent.RecommendationChannelItem,
        descriptionOverride: String?,
        intentUriPositionOverride: Long?,
        builder: BasePreviewProgram.Builder<*>,
    ) {
        // Series items become episode rows, and everything else becomes a movie row.
        val type = if (recommendationChannelItem.isSeries) {
            TvContractCompat.PreviewPrograms.TYPE_TV_EPISODE
        } else {
            TvContractCompat.PreviewPrograms.TYPE_MOVIE
        }
        // Locale.US keeps a dot separator, so a rating of 4.5 becomes "4.50" under any device
        // locale; with no rating the value stays null.
        val reviewRating = recommendationChannelItem.ratingStars?.let { "%.2f".format(Locale.US, it) }
        val intentUri = DeepLinkUriUtil.buildPlayProgramUri(
            context = applicationContext,
            eventId = recommendationChannelItem.id,
            positionMs = intentUriPositionOverride,
        )
        // Mapped genres come first, and non-series items also get "MOVIES". A movie with no mapped
        // genres yields ["MOVIES"], while a series with none yields an empty list.
        val canonicalGenres = buildList {
            addAll(ChannelGenreMapper.map(recommendationChannelItem.genres))
            if (!recommendationChannelItem.isSeries) {
                add("MOVIES")
            }
        }

        builder
            .setType(type)
            .setTitle(recommendationChannelItem.title)
            .setPosterArtUri(recommendationChannelItem.backdropUrl?.let { Uri.parse(it) })
            .setDescription(descriptionOverride ?: recommendationChannelItem.description)
            .setLongDescription(recommendationChannelItem.description)
            .setDurationMillis(recommendationChannelItem.epgDuration.getMillisInt())
            .setReviewRatingStyle(TvContractCompat.PreviewPrograms.REVIEW_RATING_STYLE_STARS)
            .setReviewRating(reviewRating)
            .setLogoUri(recommendationChannelItem.channelPosterUrl?.let { Uri.parse(it) })
            .setIntentUri(intentUri)

        // An empty genre list is skipped, so the column is left unset rather than written as an
        // empty array.
        if (canonicalGenres.isNotEmpty()) {
            builder.setCanonicalGenres(canonicalGenres.toTypedArray())
        }
        // Start and end times are set only when the item has an EPG slot.
        recommendationChannelItem.epgStartEnd?.let { epgStartEnd ->
            builder
                .setStartTimeUtcMillis(epgStartEnd.epgStart.millis)
                .setEndTimeUtcMillis(epgStartEnd.epgEnd.millis)
        }
    }

    /**
     * The label line appears only after at least one second of playback. With a lastPosition of 90
     * seconds, the text is the translated label and the printed position, then a line with the
     * description, or an empty line when the description is null. At 0 seconds the plain
     * description is returned, which may be null.
     */
    private fun getContinueWatchingDescription(continueWatchingItem: ApiContent.ContinueWatchingItem) =
        if (continueWatchingItem.lastPosition.standardSeconds > 0L) {
            val continueFromFormatted = tr(stringProvider, Translation.CONTINUE_FROM)
            val lastPositionFormatted = continueWatchingItem.lastPosition.print(
                printSeconds = true,
            )
            """
                |$continueFromFormatted $lastPositionFormatted
                |${continueWatchingItem.description ?: ""}
            """.trimMargin()
        } else {
            continueWatchingItem.description
        }

    /**
     * The lastPlayed time becomes the engagement time, and the remaining fields come from the same
     * routine as the channel rows.
     */
    private fun convertContinueWatchingItemToWatchNextProgram(
        continueWatchingItem: ApiContent.ContinueWatchingItem,
    ): WatchNextProgram = WatchNextProgram.Builder()
        .setWatchNextType(TvContractCompat.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE)
        .setLastEngagementTimeUtcMillis(continueWatchingItem.lastPlayed.millis)
        .also { builder ->
            addContinueWatchingItemDataToBasePreviewProgramBuilder(
                continueWatchingItem = continueWatchingItem,
                builder = builder,
            )
        }
        .build()

    /**
     * Removes every preview program in this channel, whether or not new data follows.
     */
    private fun deleteAll(channelId: Long) {
        contentResolver.delete(
            TvContractCompat.buildPreviewProgramsUriForChannel(channelId),
            null,
            null,
        )
    }

    /**
     * An empty list returns early, so the content resolver is not called with an empty array.
     */
    private fun insertAll(customChannelEntities: List<PreviewProgram>) {
        if (customChannelEntities.isEmpty()) {
            return
        }
        contentResolver.bulkInsert(
            TvContractCompat.PreviewPrograms.CONTENT_URI,
            customChannelEntities.map { it.toContentValues() }.toTypedArray(),
        )
    }

    /**
     * Holds one sync's rows; watchNextPrograms defaults to null so non-continue-watching builders
     * can omit it.
     */
    private data class RecommendationChannelData(
        val customChannelPrograms: List<PreviewProgram>,
        val watchNextPrograms: List<WatchNextProgram>? = null,
    )
}
