/*
 * Holds the home screen state as LiveData: the channels row, the continue-watching posters and the
 * recommendation rows, plus one-shot events for the UI. load() runs a full fetch the first time,
 * or after an invalidation signal clears isDataLoaded. Otherwise it runs a throttled partial
 * refresh, then restarts a one-minute loop that repeats that refresh and emits a tick. Fetches run
 * in homeScreenScope, which keeps viewModelScope's dispatcher but uses its own SupervisorJob, so
 * cancelHomeScreen can stop them and later loads still work. onLoadNextItems appends pages per
 * category, with positions that continue after the items already shown, and tracks them in
 * pagingStatus. Clicks become either player screens posted on the screen bus or detail openings,
 * each carrying collector data built from the item's position and category position.
 */
package cz.garrolix.androidtv.homescreen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.collector.reporter.MarketingMessageActionReporter
import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.model.optional.toOptional
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.entities.context.determinePlayContext
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playable.determineDetailContext
import cz.garrolix.android.repository.ContentRepository
import cz.garrolix.android.repository.alert.AlertManager
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.android.repository.messages.HeartBeatManager
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.repository.service.InvalidationService
import cz.garrolix.android.utils.collector.CollectorPlayAction
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import cz.garrolix.androidtv.component.leanback.adapter.PagingStatus
import cz.garrolix.androidtv.content.ContentCategoryWrapper
import cz.garrolix.androidtv.content.createCatalogOrderMetadata
import cz.garrolix.androidtv.content.processSeries
import cz.garrolix.androidtv.detail.DetailResolver
import cz.garrolix.androidtv.homescreen.recommendation.RecommendationCategory
import cz.garrolix.androidtv.homescreen.wrapper.CategoryItem
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus
import cz.garrolix.androidtv.main.screenmanager.screen.PlayerScreen
import cz.garrolix.androidtv.main.screenmanager.screen.toLockableScreen
import cz.garrolix.androidtv.player.PlayerFragment
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

/**
 * Period of the background loop in startUpdating: 60 000 ms, so the loop wakes once per minute.
 */
private const val REFRESH_INTERVAL_MS = 60L * 1000L
/**
 * Minimum age of the last refresh before updateData reloads favourites and continue watching: 300
 * 000 ms, that is five minutes.
 */
private const val REFRESH_DATA_INTERVAL_MS = 5L * 60L * 1000L

class HomeScreenViewModel @Inject constructor(
    private val channelsRepository: ChannelRepository,
    private val playableFactory : PlayableFactory,
    private val preferences: Preferences,
    private val contentRepository: ContentRepository,
    private val pinInfo: PinInfo,
    val heartBeatManager: HeartBeatManager,
    private val marketingMessageActionReporter: MarketingMessageActionReporter,
    private val alertManager: AlertManager,
    private val invalidationService: InvalidationService,
    private val detailResolver: DetailResolver,
    private val screenManagerBus: ScreenManagerBus
) : ViewModel() {
    /**
     * Subscription to home screen invalidations. It is replaced on every load() call and disposed
     * in onCleared.
     */
    private var invalidationDisposable: Disposable? = null
    /**
     * Indicates whether data was fully loaded to the object, if set to false,
     * next load triggers new data load.
     */
    private var isDataLoaded = false
    /**
     * Wall-clock time of the last full load or partial refresh. Starting at 0 means the first
     * updateData call always reloads.
     */
    private var lastRefreshDataMs = 0L
    /**
     * Handle of the one-minute update loop. It is cancelled before a new loop starts and by
     * cancelHomeScreen.
     */
    private var refreshJob: Job? = null
    /**
     * Handle of the running full load, so a repeated firstLoad cancels the earlier request instead
     * of racing it.
     */
    private var firstLoadJob: Job? = null
    /**
     * Whether the home screen data is being loaded.
     */
    val isLoadingState = MutableLiveData<Boolean>()
    // Observables
    val channels = MutableLiveData<List<CategoryItem.Channel>>()
    val continueWatching = MutableLiveData<List<CategoryItem.Poster.ContinueWatching>>()
    val recommendations = MutableLiveData<List<RecommendationCategory>>()
    val itemSelectedEvent = SingleLiveEvent.Data<CategoryItem>()
    val autoplayCancelledEvent = SingleLiveEvent.Empty()
    /**
     * Emitted once per successful full load, with metadata built from the server's category list,
     * so the UI can rebuild its rows in the new order.
     */
    val rowsChangedEvent = SingleLiveEvent.Data<List<CatalogOrderMetadata>>()
    val dataUpdateTickEvent = SingleLiveEvent.Empty()
    val focusOverlayMessageEvent = SingleLiveEvent.Empty()
    val disposePrerenderEvent = SingleLiveEvent.Empty()

    private var selectedRowIndex = -1

    /**
     * Paging state keyed by category id. READY means another page may be requested, LOADING means
     * a request is running, and FULL means the server reported no next page.
     */
    private val pagingStatus = ConcurrentHashMap<String, PagingStatus>()

    /**
     * Maps a category id to its index in the last full home screen response. Item builders read it
     * for categoryPosition and use -1 when an id is missing. It is rebuilt from scratch on every
     * firstLoad.
     */
    internal val categoryOrder = mutableMapOf<String, Int>()

    /**
     * Parent of every fetch coroutine. As a SupervisorJob, one failing child does not cancel its
     * siblings.
     */
    private val homeScreenSupervisorJob: CompletableJob = SupervisorJob()
    /**
     * The plus replaces viewModelScope's job with homeScreenSupervisorJob but keeps its main
     * dispatcher. Launched blocks therefore start on the main thread and can assign LiveData
     * values directly.
     */
    private val homeScreenScope = viewModelScope + homeScreenSupervisorJob

    /**
     * Only the invalidation subscription is released here. The update loop runs in viewModelScope,
     * which the ViewModel cancels when it is cleared.
     */
    override fun onCleared() {
        invalidationDisposable?.dispose()
        super.onCleared()
    }

    /**
     * Call this each time the home screen is shown. It picks a full or throttled load,
     * re-subscribes to invalidations and restarts the update loop.
     */
    fun load() {
        if (!isDataLoaded) {
            firstLoad()
        } else {
            updateData()
        }

        // Disposing first keeps a single subscription however often load() runs. An invalidation
        // only clears isDataLoaded; the full reload happens at the next load() call, not
        // immediately.
        invalidationDisposable?.dispose()
        invalidationDisposable = invalidationService.homeScreenInvalidation
            .subscribe { isDataLoaded = false }

        startUpdating()
    }

    /**
     * Stops the update loop and every running fetch, including paged loads. The children are
     * cancelled one by one instead of the supervisor itself, because a cancelled parent job would
     * make every later launch in homeScreenScope start already cancelled.
     */
    fun cancelHomeScreen() {
        refreshJob?.cancel()
        homeScreenSupervisorJob.apply {
            children.forEach { it.cancel() }
        }
    }

    /**
     * Fetches the whole home screen and rebuilds all three row lists, the category order and the
     * paging status from it.
     */
    private fun firstLoad() {
        firstLoadJob?.cancel()
        firstLoadJob = homeScreenScope.launch {
            // Set before the request so observers can show loading. It is cleared again on both
            // Success and Error.
            isLoadingState.value = true
            val homeScreenResult = contentRepository.getHomeScreenLegacy()

            when (homeScreenResult) {
                is ContentResult.Success -> {
                    val subItems = homeScreenResult.data.subItems?.nodes
                    val newRecommendationsList = mutableListOf<RecommendationCategory>()
                    // Cleared before processing so indexes from an earlier response cannot leak
                    // into categoryPosition values.
                    categoryOrder.clear()

                    // Categories without an id are skipped, but forEachIndexed still counts them,
                    // so stored indexes follow the server order and can have gaps. Example: if the
                    // second of three categories has no id, the other two get 0 and 2.
                    subItems?.forEachIndexed { categoryIndex, category ->
                        val categoryId = category.id ?: return@forEachIndexed

                        categoryOrder[categoryId] = categoryIndex

                        // Two fixed ids feed their own rows; every other category becomes a
                        // recommendation row. categoryOrder is written just above because the
                        // processing functions read it for categoryPosition.
                        when (categoryId) {
                            "continueWatching" -> {
                                processContinueWatching(category, true).also {
                                    continueWatching.value = it
                                }
                            }
                            "favoriteChannels" -> {
                                // With init = true, favourite positions start right after the
                                // optional last played channel, which always takes position 0.
                                processFavoriteChannels(category, includeLastPlayedChannel = true, init = true).also {
                                    channels.value = it
                                }
                            }
                            else -> {
                                processRecommendationsFromCategory(category, categoryIndex).also {
                                    newRecommendationsList += it
                                }
                            }
                        }

                        // Update pagingStatus based on whether the category has next page.
                        val hasNextPage = category.subItems?.pageInfo?.hasNextPage ?: false
                        // READY lets onLoadNextItems fetch more, and FULL marks the category as
                        // complete. A missing pageInfo counts as having no next page.
                        pagingStatus[categoryId] = when (hasNextPage) {
                            true -> PagingStatus.READY
                            false -> PagingStatus.FULL
                        }
                    }

                    // Set observable values.
                    isLoadingState.value = false
                    // Recommendation rows are collected and published once, after the loop.
                    // Channels and continue watching are published as soon as their category is
                    // processed.
                    recommendations.value = newRecommendationsList
                    rowsChangedEvent.call(subItems.createCatalogOrderMetadata())
                    // Only a successful load marks the data as loaded and stamps the refresh time,
                    // so the next reload in updateData waits five minutes from this point.
                    isDataLoaded = true
                    lastRefreshDataMs = System.currentTimeMillis()
                    alertManager.checkAlerts()
                }
                is ContentResult.Error -> {
                    // On Error, isDataLoaded stays false, so the next load() tries a full load
                    // again.
                    isLoadingState.value = false
                    alertManager.checkAlerts()
                }
                else -> {

                }
            }
        }
    }

    /**
     * Reloads the continue watching and favorite channels categories in the background.
     */
    private fun reloadFavoriteContinueWatchingCategories() {
        // Runs in homeScreenScope, so cancelHomeScreen stops it too. Only the two personal rows
        // are fetched again; recommendation rows keep their current data.
        homeScreenScope.launch {
            val categoryIds = listOf(
                "continueWatching",
                "favoriteChannels"
            )

            val homeScreenResult = contentRepository.getHomeScreenCategoriesLegacy(categoryIds)

            when (homeScreenResult) {
                is ContentResult.Success -> {
                    val foundCategories = homeScreenResult.data

                    // Any other returned id is ignored. Each refreshed row replaces its list
                    // entirely with init positions and resets its paging status, so pages appended
                    // earlier by onLoadNextItems are dropped.
                    foundCategories.forEach { category ->
                        val hasNextPage = category.subItems?.pageInfo?.hasNextPage ?: false

                        when (val categoryId = category.id) {
                            "continueWatching" -> {
                                processContinueWatching(category, true).also {
                                    continueWatching.value = it
                                    pagingStatus[categoryId] = when (hasNextPage) {
                                        true -> PagingStatus.READY
                                        false -> PagingStatus.FULL
                                    }
                                }
                            }
                            "favoriteChannels" -> {
                                processFavoriteChannels(category, includeLastPlayedChannel = true, init = true).also {
                                    channels.value = it
                                    pagingStatus[categoryId] = when (hasNextPage) {
                                        true -> PagingStatus.READY
                                        false -> PagingStatus.FULL
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * Builds continue-watching posters off the main thread. With init, positions start at 0;
     * otherwise they continue after the posters already shown. Example: 8 shown posters and a page
     * of 4 give positions 8 to 11. Nodes without a legacy playable are dropped, but their index
     * still counts, so positions can skip numbers.
     */
    private suspend fun processContinueWatching(
        category: Content,
        init: Boolean
    ): List<CategoryItem.Poster.ContinueWatching> {
        return withContext(Dispatchers.Default) {
            val indexOfFirst = if (init) {
                0
            } else continueWatching.value.orEmpty().size
            val categoryId = category.id.orEmpty()
            val categoryIndex = categoryOrder[categoryId] ?: -1

            category.subItems?.nodes?.mapIndexedNotNull { contentIndex, item ->
                item.legacyPlayable?.let { playable ->
                    CategoryItem.Poster.ContinueWatching(
                        playable = playable,
                        content = item,
                        position = indexOfFirst + contentIndex,
                        categoryId = categoryId,
                        categoryPosition = categoryIndex
                    )
                }
            }.orEmpty()
        }
    }

    /**
     * Builds the channel list off the main thread: the last played channel first when requested,
     * then the favourites that are live playables. Any failure while loading the last played
     * channel is caught and treated as absent. With init, favourite positions start after the last
     * played entry (1 if present, else 0); otherwise they start after the channels already shown.
     */
    private suspend fun processFavoriteChannels(
        category: Content,
        includeLastPlayedChannel: Boolean,
        init: Boolean
    ): List<CategoryItem.Channel> {
        return withContext(Dispatchers.Default) {
            mutableListOf<CategoryItem.Channel>().apply {
                if (includeLastPlayedChannel) {
                    val lastPlayedChannelResult = runCatching { loadLastPlayedChannel().await() }

                    val lastPlayedChannel = lastPlayedChannelResult.getOrElse { Optional.None() }

                    when (lastPlayedChannel) {
                        is Optional.Some -> {
                            add(lastPlayedChannel.value)
                        }
                        else -> Unit
                    }
                }

                val channelOffsetPosition = if (init) {
                    size
                } else channels.value.orEmpty().size
                val categoryId = category.id.orEmpty()
                val categoryIndex = categoryOrder[categoryId] ?: -1

                // Entries that are not LivePlayable are dropped, while their index still advances
                // the position.
                category.subItems?.nodes?.mapIndexedNotNull { contentIndex, content ->
                    (content.legacyPlayable as? LivePlayable)?.let { playable ->
                        CategoryItem.Channel.Favorite(
                            playable = playable,
                            content = content,
                            position = channelOffsetPosition + contentIndex,
                            categoryId = categoryId,
                            categoryPosition = categoryIndex
                        )
                    }
                }.orEmpty().also {
                    addAll(it)
                }
            }
        }
    }

    /**
     * Builds one recommendation row. Positions continue after the items that recommendations
     * already holds for the same category id, and currentData is placed before the new items.
     * Example: a row holding 20 items and a page of 10 gives positions 20 to 29. Series content
     * goes through processSeries; other content needs a legacy playable or it is dropped.
     */
    internal suspend fun processRecommendationsFromCategory(
        category: Content,
        categoryIndex: Int,
        currentData: List<CategoryItem.Poster.Recommendation> = emptyList()
    ): RecommendationCategory {
        return withContext(Dispatchers.Default) {
            val categoryId = category.id.orEmpty()
            // Every item in the row shares this recommendation id. showDetail later uses it to
            // choose SourcePlay.RECOMMENDATION.
            val recommID = category.recommendationMeta?.recommID
            val categoryItems =
                recommendations.value?.find { it.contentCategory.id == categoryId }?.items
            // The position offset is set to be higher when the user scrolls
            // and we load another page.
            var offsetPosition = 0

            categoryItems?.also { offsetPosition = it.size }

            category.subItems?.nodes?.mapIndexedNotNull { contentIndex, content ->
                when (content.isSeries) {
                    true -> content.processSeries(
                        contentRepository = contentRepository,
                        position = offsetPosition + contentIndex,
                        categoryId = categoryId,
                        categoryPosition = categoryIndex,
                        categoryRecommendationId = recommID
                    )

                    false -> {
                        content.legacyPlayable?.let {
                            CategoryItem.Poster.Recommendation(
                                playable = it,
                                content = content,
                                isSeries = false,
                                position = offsetPosition + contentIndex,
                                categoryId = categoryId,
                                categoryPosition = categoryIndex,
                                categoryRecommendationId = recommID
                            )
                        }
                    }
                }
            }.let {
                val imageCategory = ContentCategoryWrapper(
                    id = categoryId,
                    title = category.title.orEmpty()
                )
                RecommendationCategory(
                    contentCategory = imageCategory,
                    index = categoryIndex,
                    items = currentData + it.orEmpty()
                )
            }
        }
    }

    /**
     * Starts the update loop: every minute it refreshes data if needed
     * and emits a data update tick.
     */
    private fun startUpdating() {
        // Cancelling first keeps a single loop when load() runs again. The loop lives in
        // viewModelScope, not homeScreenScope, so only cancelling refreshJob or clearing the
        // ViewModel stops it.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            while (isActive) {
                // The delay comes before the first pass because the load() call that started the
                // loop has just loaded or refreshed.
                delay(REFRESH_INTERVAL_MS)
                updateData()
                dataUpdateTickEvent.call()
            }
        }
    }

    /**
     * Reloads favourites and continue watching only when more than five minutes have passed since
     * lastRefreshDataMs. After a refresh at time T, the tick at exactly T + 300 000 ms does not
     * qualify because the check is strict, so the reload falls on a later tick.
     */
    private fun updateData() {
        val timePlusFiveMinutes = lastRefreshDataMs + REFRESH_DATA_INTERVAL_MS
        val currentTime = System.currentTimeMillis()
        if (timePlusFiveMinutes < currentTime) {
            // The timestamp moves before the reload finishes, so a failed reload is not retried
            // until the next five-minute window.
            lastRefreshDataMs = currentTime
            reloadFavoriteContinueWatchingCategories()
        }
    }

    /**
     * Load last played channel, if set in preferences.
     * Returns corresponding Channel.LastPlayed category item.
     */
    internal fun loadLastPlayedChannel(): Single<Optional<CategoryItem.Channel.LastPlayed>> {
        // Looks up the channel stored as last played, turns it into a live playable and keeps it
        // only when it can be played; any missing step gives an empty Optional. The item belongs
        // to favoriteChannels, always sits at position 0, and uses placeholder content from
        // Content.dummy().
        return channelsRepository.idToChannelMap.map { map ->
            map[preferences.lastPlayedChannelId]?.let { channel ->
                playableFactory.createLivePlayable(channel)?.let { playable ->
                    playable.takeIf { it.canBePlayed }?.let {
                        val lastPlayedCategoryId = "favoriteChannels"
                        CategoryItem.Channel.LastPlayed(
                            playable = it,
                            content = Content.dummy(),
                            position = 0,
                            categoryId = lastPlayedCategoryId,
                            categoryPosition = categoryOrder[lastPlayedCategoryId] ?: -1
                        )
                    }
                }
            }.toOptional()
        }
    }

    fun onItemSelected(item: CategoryItem, rowIndex: Int) {
        // Remember the selected row.
        selectedRowIndex = rowIndex
        itemSelectedEvent.call(item)
    }

    /**
     * Channels play at once, continue-watching items play with the show's title id, and
     * recommendations open the detail, with the series context for series items.
     */
    fun onItemClicked(item: CategoryItem) {
        when (item) {
            is CategoryItem.Channel -> playLiveChannel(item)
            is CategoryItem.Poster.ContinueWatching -> playContinueWatching(item)
            is CategoryItem.Poster.Recommendation -> showDetail(
                item,
                if (item.isSeries) DetailContext.SERIES_FROM_EPG else null,
                item.categoryRecommendationId
            )
        }
    }

    /**
     * Builds a player screen with home screen collector data and posts it on the screen bus. If
     * determinePlayContext returns null, nothing happens. The event id falls back to the playable
     * id when the content has none.
     */
    private fun play(
        item: CategoryItem,
        playAction: CollectorPlayAction,
        showId: Long? = null
    ) {
        val playable = item.playable
        // If the playable can't be played, show its detail instead.
        if (playable.canBePlayed) {
            determinePlayContext(playable)?.let { playContext ->
                val collectorData = PlayCollectorData.SourcePlayCollectorData(
                    source = SourcePlay.HOME_SCREEN,
                    eventId = item.content.id ?: playable.id,
                    showId = showId,
                    homeScreenPlayCollectorData = getHomeScreenCollectorData(item, playAction)
                )
                val args = PlayerFragment.Arguments(
                    playable = playable,
                    playContext = playContext,
                    playCollectorData = collectorData
                )
                // The player screen is wrapped together with pinInfo before posting, so playback
                // goes through the lockable-screen path.
                val screen = PlayerScreen(args).toLockableScreen(
                    playable = playable,
                    pinInfo = pinInfo
                )
                screenManagerBus.changeScreenMessage.post(screen)
            }
        } else {
            showDetail(item)
        }
    }

    private fun playLiveChannel(item: CategoryItem) {
        play(item, CollectorPlayAction.PLAY)
    }

    private fun playContinueWatching(item: CategoryItem.Poster.ContinueWatching) {
        play(item, CollectorPlayAction.CONTINUE_PLAYING, item.content.showMeta?.mdbTitleID)
    }

    /**
     * Opens the detail through DetailResolver. Without an explicit context, the playable derives
     * one. The source is RECOMMENDATION when a recommendation id is given, BOOKMARK for the
     * bookmarkContent category, and otherwise HOME_SCREEN. The collector data carries no play
     * action here.
     */
    private fun showDetail(item: CategoryItem, detailContext: DetailContext? = null, recommendationId: String? = null) {
        val sourcePlayId = item.content.id
        val localDetailContext = detailContext ?: item.playable.determineDetailContext()
        val sourcePlaySource =
            getSourcePlaySource(categoryId = item.categoryId, recommendationId = recommendationId)

        detailResolver.openDetail(
            contentId = sourcePlayId,
            detailContext = localDetailContext,
            source = sourcePlaySource,
            lockablePlayable = item.playable,
            mdbTitleId = item.content.showMeta?.mdbTitleID,
            recommendationId = recommendationId,
            homeScreenPlay = getHomeScreenCollectorData(item, null)
        )
    }

    /**
     * Fires the prerender-dispose event first, then the autoplay-cancelled event.
     */
    fun stopPlannedEvents() {
        disposePrerenderEvent.call()
        autoplayCancelledEvent.call()
    }

    /**
     * Autoplay takes the same path as a click on a channel, with the PLAY action.
     */
    fun onAutoplayTimerFinished(item: CategoryItem.Channel) {
        playLiveChannel(item)
    }

    /**
     * Load more items for specific category.
     */
    fun onLoadNextItems(categoryContentId: String, offset: Int) {
        // Set before the request starts, so getPagingStatus reports LOADING while the request
        // runs.
        pagingStatus[categoryContentId] = PagingStatus.LOADING

        homeScreenScope.launch {
            val itemsResult = contentRepository.getCategoryContentLegacy(categoryContentId, offset)

            when (itemsResult) {
                is ContentResult.Success -> {
                    val hasNextPage = itemsResult.data.subItems?.pageInfo?.hasNextPage ?: false
                    // The last played channel is prepended only for the first page, at offset 0.
                    val isInitOffset = offset == 0

                    when (categoryContentId) {
                        "favoriteChannels" -> {
                            // The current list is copied before processing suspends, and the new
                            // page is appended to that copy.
                            val currentChannels = channels.value.orEmpty().toList()
                            processFavoriteChannels(
                                category = itemsResult.data,
                                includeLastPlayedChannel = isInitOffset,
                                init = false
                            ).also { newChannels ->
                                channels.value = currentChannels + newChannels
                            }
                        }
                        "continueWatching" -> {
                            val currentContinueWatching = continueWatching.value.orEmpty().toList()
                            processContinueWatching(
                                category = itemsResult.data,
                                init = false
                            ).also { newContinueWatching ->
                                continueWatching.value = currentContinueWatching + newContinueWatching
                            }
                        }
                        else -> {
                            emitNewRecommendations(
                                currentRecommendations = recommendations.value,
                                data = itemsResult,
                                id = categoryContentId
                            )
                        }
                    }

                    // Update pagingStatus based on whether the category has next page.
                    pagingStatus[categoryContentId] = when (hasNextPage) {
                        true -> PagingStatus.READY
                        false -> PagingStatus.FULL
                    }
                }
                is ContentResult.Error -> pagingStatus[categoryContentId] = PagingStatus.READY
                else -> {}
            }
        }
    }

    /**
     * Adding new recommendations at the index of the requested category uuid so live data triggers
     * observer.
     */
    private suspend fun emitNewRecommendations(
        currentRecommendations: List<RecommendationCategory>?,
        data: ContentResult.Success<Content>,
        id: String
    ) {
        withContext(Dispatchers.Default) {
            val currentRecommendationsList = currentRecommendations.orEmpty().toList()

            val foundCategoryIndex = currentRecommendationsList.indexOfFirst {
                it.contentCategory.id == id
            }

            // A page for a category that is no longer among the recommendation rows is discarded.
            // onLoadNextItems still updates that category's paging status afterwards.
            if (foundCategoryIndex == -1) return@withContext

            val foundCategory = currentRecommendationsList[foundCategoryIndex]

            // The row keeps its stored index, and its existing items are passed as currentData so
            // the new page lands behind them.
            val newRecommendations = processRecommendationsFromCategory(
                category = data.data,
                categoryIndex = foundCategory.index,
                currentData = foundCategory.items
            )

            // We created the copy of the current recommendations list, now we'll replace the
            // category under index with a newly updated instance of it.
            currentRecommendationsList.toMutableList().also {
                it[foundCategoryIndex] = newRecommendations
            }.run {
                // postValue is used because this runs on a background thread.
                recommendations.postValue(toList())
            }
        }
    }

    /**
     * Returns cached paging status when selected.
     *
     * @param contentId -> UUID to fetch paging status.
     */
    fun getPagingStatus(contentId: String): PagingStatus {
        // Categories not seen yet default to READY, so their first page can be requested.
        return pagingStatus[contentId] ?: PagingStatus.READY
    }

    fun focusOverlayMessageIfPossible() {
        focusOverlayMessageEvent.call()
    }

    private fun getSourcePlaySource(
        categoryId: String?,
        recommendationId: String?
    ): SourcePlay {
        // A recommendation id takes priority over the category check.
        return when {
            recommendationId != null -> SourcePlay.RECOMMENDATION
            categoryId == "bookmarkContent" -> SourcePlay.BOOKMARK
            else -> SourcePlay.HOME_SCREEN
        }
    }

    /**
     * The uuid falls back from the content id to the playable id. Position and categoryPosition
     * come from the item as the processing functions built it.
     */
    private fun getHomeScreenCollectorData(
        categoryItem: CategoryItem,
        playAction: CollectorPlayAction?
    ): PlayCollectorData.HomeScreenPlayCollectorData {
        return PlayCollectorData.HomeScreenPlayCollectorData(
            uuid = categoryItem.content.id ?: categoryItem.playable.id ?: "",
            categoryUuid = categoryItem.categoryId,
            position = categoryItem.position,
            categoryPosition = categoryItem.categoryPosition,
            collectorPlayActionId = playAction?.id
        )
    }

    /**
     * A discard is reported only when an id is given, but the active overlay message is cleared in
     * every case.
     */
    fun discardOverlayMessage(id: Long?) {
        id?.let {
            marketingMessageActionReporter.report(
                cz.garrolix.android.collector.model.flowType.MarketingMessageAction(
                    id = it,
                    source = SourcePlay.HOME_SCREEN.id,
                    action = cz.garrolix.android.utils.collector.MarketingMessageAction.DISCARDED.id
                )
            )
        }
        heartBeatManager.clearActiveOverlayMessage()
    }
}
