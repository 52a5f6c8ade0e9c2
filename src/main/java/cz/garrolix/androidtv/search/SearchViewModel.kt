/*
 * Drives the search screen. Keyboard keys edit the query, which is kept both in searchInput and in
 * SearchLastStateManager.lastSearchedQuery. Each edit waits out a 300 ms debounce before a content
 * search and a suggestion request run in searchScope. Content results are split on
 * Dispatchers.Default into one channel row and recommendation rows, then published through the
 * LiveData fields and rowsChangedEvent. An empty query loads the recommendedContent category
 * instead. Clicks on results either post a player screen or open a detail through DetailResolver.
 * A successful search stores its session id when none is held, and later searches send it.
 */
package cz.garrolix.androidtv.search

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cz.garrolix.android.collector.model.flowType.SuggestionClick
import cz.garrolix.android.collector.reporter.LogCollector
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.entities.content.SearchSuggestions
import cz.garrolix.android.entities.content.SearchSuggestionsFlagType
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.determineDetailContext
import cz.garrolix.android.repository.ContentRepository
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import cz.garrolix.androidtv.base.BaseViewModel
import cz.garrolix.androidtv.content.createCatalogOrderMetadata
import cz.garrolix.androidtv.content.processSeries
import cz.garrolix.androidtv.detail.DetailResolver
import cz.garrolix.androidtv.homescreen.CatalogOrderMetadata
import cz.garrolix.androidtv.homescreen.wrapper.CategoryItem
import cz.garrolix.androidtv.homescreen.wrapper.CategoryItem.Channel
import cz.garrolix.androidtv.homescreen.wrapper.CategoryItem.Poster
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus
import cz.garrolix.androidtv.main.screenmanager.screen.PlayerScreen
import cz.garrolix.androidtv.player.PlayerFragment
import cz.garrolix.androidtv.search.wrappers.KeyboardKey
import cz.garrolix.androidtv.search.wrappers.RecommendationSearchCategory
import cz.garrolix.androidtv.search.wrappers.SuggestionWrapper

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Milliseconds executeSearch waits before searching; a new key within this window cancels the
 * pending search, so only the last query is sent.
 */
private const val DEBOUNCE_SEARCH = 300L

class SearchViewModel @Inject constructor(
    private val contentRepository: ContentRepository,
    val searchLastStateManager: SearchLastStateManager,
    private val detailResolver: DetailResolver,
    private val screenManagerBus: ScreenManagerBus,
) : BaseViewModel() {

    /**
     * Set after the first successful content search or init-category load; from then on initLoad
     * only rechecks the session and keeps the current results.
     */
    private var initDataLoaded = false
    private var searchDebounceJob: Job? = null
    /**
     * Set when suggestions arrive and used to time a suggestion click; while null,
     * getTimeToActionDifference subtracts 0 from the current time.
     */
    private var timeToActionTimestamp: Long? = null

    /**
     * A SupervisorJob lets one failed request leave its siblings running, and cancelSearch cancels
     * only its children, so the scope stays usable for later searches.
     */
    private val searchSupervisorJob = SupervisorJob()
    /**
     * Adding the SupervisorJob replaces the Job element of viewModelScope's context, so coroutines
     * launched here are children of searchSupervisorJob.
     */
    private val searchScope = viewModelScope + searchSupervisorJob

    /**
     * Starts from the manager's saved query, so a new view model shows the last query and initLoad
     * reruns its search.
     */
    val searchInput = MutableLiveData(searchLastStateManager.lastSearchedQuery)
    val suggestions = MutableLiveData<List<SuggestionWrapper>>()

    /**
     * Ids of the last search's categories in response order, without null ids; getCategoryPosition
     * reads it, so searchQuery fills it before building rows.
     */
    var categoryIds = listOf<String>()

    /**
     * Special separate list of channels
     */
    val channels = MutableLiveData<List<Channel>>()
    val recommendations = MutableLiveData<List<RecommendationSearchCategory>>()

    val voiceSearchState = MutableLiveData(VoiceSearchStatus.DEFAULT)

    /**
     * True while the query is empty and the init category is shown; any content search result,
     * success or error, turns it off.
     */
    val startTypingInfoMessageState = MutableLiveData(true)

    /**
     * True only after a failed content search, which this code treats as no results.
     */
    val noResultsState = MutableLiveData(false)

    /**
     * Switches between the default (true) and the extended (false) keyboard
     */
    val switchKeyboardDefaultEvent = SingleLiveEvent.Data<Boolean>()

    val initVoiceSearchEvent = SingleLiveEvent.Empty()

    /**
     * Carries the catalog order metadata of the rows now shown, or an empty list after a failed
     * load.
     */
    val rowsChangedEvent = SingleLiveEvent.Data<List<CatalogOrderMetadata>>()

    /**
     * The session validity check runs on every call, before the initDataLoaded guard. An empty
     * input loads the init category and preloads suggestions for the empty query; otherwise the
     * saved query goes through the debounced search again.
     */
    fun initLoad() {
        searchLastStateManager.checkSearchSessionIdValidity()

        if (initDataLoaded) return

        if ((searchInput.value ?: "").isEmpty()) {
            onEmptyQuery()
            // preloads suggestions
            searchSuggestions("")
        } else {
            // Reads the manager's query, which searchInput was initialised from and which
            // onKeyboardItemClicked keeps in step with it.
            executeSearch(searchLastStateManager.lastSearchedQuery)
        }
    }

    /**
     * Cancels the pending debounce job and any running content or suggestion request; the
     * supervisor itself is not cancelled, so later launches still run.
     */
    fun cancelSearch() {
        searchSupervisorJob.children.forEach {
            it.cancel()
        }
    }

    /**
     * Control keys fire an event or clear history and return without touching the query; every
     * other key builds the new query, saves it in both places and schedules a debounced search.
     */
    fun onKeyboardItemClicked(keyboardKey: KeyboardKey) {
        val originalInput = searchInput.value ?: ""
        val newStringValue = when (keyboardKey) {
            is KeyboardKey.SwitchToExtendedKeyboard -> {
                switchKeyboardDefaultEvent.call(false)
                return
            }
            is KeyboardKey.SwitchToDefaultKeyboard -> {
                switchKeyboardDefaultEvent.call(true)
                return
            }
            is KeyboardKey.ClearSearchHistory -> {
                clearSearchHistory()
                return
            }
            is KeyboardKey.VoiceSearchInit -> {
                initVoiceSearchEvent.call()
                return
            }
            is KeyboardKey.Enter -> {
                // Enter replaces the whole input with the key's text, and its suggestionId is
                // passed on to the search below.
                keyboardKey.text
            }
            is KeyboardKey.Space -> {
                "$originalInput "
            }
            is KeyboardKey.RemoveLastCharacter -> {
                // On an empty input this stays empty, and the search that follows runs the
                // empty-query path.
                originalInput.dropLast(1)
            }
            is KeyboardKey.Letter -> {
                // to lower case by default
                val originalLetter = keyboardKey.text
                // For example, typing A then B on an empty input gives A, then Ab.
                val processedLetter =
                    // except when string is empty, then the letter is kept as it is
                    if (originalInput.isEmpty()) originalLetter
                    else originalLetter.lowercase()
                    originalInput + processedLetter
            }
            is KeyboardKey.DeleteAll -> ""
            is KeyboardKey.VoiceSearchResult -> keyboardKey.voiceQuery
        }

        // The manager is a singleton and holds the query beyond this view model, so it is written
        // along with the LiveData.
        searchLastStateManager.lastSearchedQuery = newStringValue
        searchInput.value = newStringValue
        // Only Enter carries a suggestionId; for every other key the as? cast gives null.
        executeSearch(newStringValue,(keyboardKey as? KeyboardKey.Enter)?.suggestionId)
    }

    /**
     * Once LogCollector reports the history cleared, history suggestions are dropped from the
     * current list and the rest kept; a null list becomes empty.
     */
    private fun clearSearchHistory() {
        LogCollector.clearSearch {
            suggestions.value = suggestions.value?.filter { !it.isHistory } ?: emptyList()
        }
    }

    /**
     * Cancelling the previous job only stops a search still waiting in its delay: typing a and
     * then ab within 300 ms sends only ab. Requests already launched by searchContent and
     * searchSuggestions are separate children of searchScope and keep running.
     */
    private fun executeSearch(newQuery: String, suggestionId: String? = null) {
        searchDebounceJob?.cancel()
        searchDebounceJob = searchScope.launch {
            delay(DEBOUNCE_SEARCH)
            searchContent(newQuery, suggestionId)
            searchSuggestions(newQuery)
        }
    }

    /**
     * An empty query shows the init category; otherwise the search carries the stored session id,
     * which is null until a search has returned one.
     */
    private fun searchContent(query: String, suggestionId: String? = null) {
        if (query.isEmpty()) {
            onEmptyQuery()
        } else {
            searchQuery(query, suggestionId, searchLastStateManager.getSearchSessionId())
        }
    }

    /**
     * Runs for every query, the empty one too; success replaces the list and restarts the
     * time-to-action timer, while an error leaves the previous list.
     */
    private fun searchSuggestions(query: String) {
        searchScope.launch {
            val result = contentRepository.suggestions(query)
            result.onSuccess { data ->
                suggestions.value = processSuggestionsData(data)
                restartTimeToActionTimer()
            }.onError {
                // TODO: define error handling/action here
            }
        }
    }

    /**
     * Suggestions with no text are dropped, but position keeps the index in the response, so
     * [null, x] gives x at position 1. All wrappers share the response's suggestionId, and a null
     * list gives an empty one.
     */
    private suspend fun processSuggestionsData(suggestions: SearchSuggestions) =
        withContext(Dispatchers.Default) {
            suggestions.list?.mapIndexedNotNull { index, suggestion ->
                    SuggestionWrapper(
                        title = suggestion.text ?: return@mapIndexedNotNull null,
                        suggestion.flag?.type == SearchSuggestionsFlagType.HISTORY,
                        suggestionId = suggestions.suggestionId,
                        position = index
                    )
            } ?: emptyList()
        }

    /**
     * On success the categories are split and turned into rows on Dispatchers.Default, then the
     * LiveData, rowsChangedEvent and session id are updated back on searchScope's dispatcher.
     */
    private fun searchQuery(query: String, suggestionId: String? = null, searchId: String? = null) {
        searchScope.launch {
            val result = contentRepository.searchLegacy(query, suggestionId = suggestionId, searchId = searchId)
            result.onSuccess {
                val categories = it.categories

                val (recommendationsList, channelsList) = withContext(Dispatchers.Default) {
                    // Must be set before the row builders below, since getCategoryPosition looks
                    // categories up in it.
                    categoryIds = categories?.mapNotNull { category ->
                        category.id
                    } ?: listOf()

                    // The first category whose id starts with searchCatalog:channels becomes the
                    // channel row; a null id never matches.
                    val channelCategory =
                        categories?.firstOrNull { category ->
                        category.id?.startsWith("searchCatalog:channels") ?: false
                    }

                    // other categories that can be displayed in search
                    val searchItemsCategories =
                        categories?.filter { category ->
                            !(category.id?.startsWith("searchCatalog:channels") ?: false)
                        } ?: listOf()

                    // Only the first channel-prefixed category is shown; any other
                    // channel-prefixed one is excluded both here and from the channel row.
                    val recommendationsList = getRecommendationItems(*searchItemsCategories.toTypedArray())
                    val channelsList = getChannelItems(channelCategory)

                    Pair(
                        recommendationsList,
                        channelsList,
                        )
                }

                // Set only on success, so a failed first search lets initLoad try again.
                initDataLoaded = true

                recommendations.value = recommendationsList
                channels.value = channelsList

                startTypingInfoMessageState.value = false
                noResultsState.value = false

                val catalogOrdersMetadata = categories.createCatalogOrderMetadata()
                rowsChangedEvent.call(catalogOrdersMetadata)

                // Stored only when no session id is held yet; later ids are ignored until the
                // session is reset.
                searchLastStateManager.setSearchSessionId(it.searchId)
            }.onError {
                // error means empty results (unfortunately)
                startTypingInfoMessageState.value = false
                // Both lists are emptied and an empty row list is sent, so stale results
                // disappear.
                noResultsState.value = true
                recommendations.value = emptyList()
                channels.value = emptyList()
                rowsChangedEvent.call(emptyList())
            }
        }
    }

    /**
     * Channels are cleared at once because the init category holds no channel row; recommendations
     * are replaced when the request returns.
     */
    private fun onEmptyQuery() {
        // channels carousel needs to be reset (if empty query)
        channels.value = emptyList()

        getSearchInitCategory()
    }

    /**
     * The message states are set before the request, so the screen switches immediately. Unlike
     * searchQuery, this path leaves categoryIds unchanged, so row positions are looked up in the
     * last search's ids. An error empties the rows but keeps the start-typing message.
     */
    private fun getSearchInitCategory() {
        // some data is set to empty states
        noResultsState.value = false
        startTypingInfoMessageState.value = true

        searchScope.launch {
            contentRepository.getSearchInitCategory("recommendedContent")
                .onSuccess { data ->
                    val recommendationsList = withContext(Dispatchers.Default) {
                        getRecommendationItems(data)
                    }

                    initDataLoaded = true

                    recommendations.value = recommendationsList

                    // The single init category is wrapped in a list for the metadata builder.
                    val catalogOrdersMetadata = listOf(data).createCatalogOrderMetadata()
                    rowsChangedEvent.call(catalogOrdersMetadata)
                }
                .onError {
                    // error means empty results (unfortunately)
                    recommendations.value = emptyList()

                    rowsChangedEvent.call(emptyList())
                }
        }
    }

    /**
     * A null category gives no channels. Nodes without legacyPlayable are skipped while position
     * keeps their index, and each remaining playable must be a LivePlayable or the cast throws
     * ClassCastException.
     */
    @VisibleForTesting
    internal fun getChannelItems(category: cz.garrolix.android.entities.content.Content?) =
        category?.run {
            val categoryId = id ?: ""

            // Null when the id is not in categoryIds, for example the empty fallback id, and then
            // position 0 is used.
            val categoryPosition = getCategoryPosition(categoryId)

            subItems?.nodes?.mapIndexedNotNull { index, content ->
                Channel.Favorite(
                    playable = (content.legacyPlayable ?: return@mapIndexedNotNull null) as LivePlayable,
                    content = content,
                    position = index,
                    categoryId = categoryId,
                    categoryPosition = categoryPosition ?: 0,
                )
            }
        } ?: emptyList()

    /**
     * Builds one row per category. A category without subItems or nodes is dropped, while one
     * whose items are all filtered out stays as a row with no items.
     */
    @VisibleForTesting
    internal fun getRecommendationItems(vararg categories: cz.garrolix.android.entities.content.Content) =
        categories.mapNotNull { category ->
            val categoryId = category.id ?: ""

            val categoryPosition = getCategoryPosition(categoryId)

            // Each item gets position from its index and categoryPosition from its category, or 0
            // when the category is unknown.
            val recommendationItems = category.subItems?.nodes?.mapIndexedNotNull { index, item ->
                val itemPosition = categoryPosition ?: 0

                val categoryRecommendation = category.recommendationMeta

                when {
                    // Series items are built by processSeries with the same position and category
                    // data; for other items a missing legacyPlayable skips the item.
                    item.isSeries -> item.processSeries(
                        contentRepository = contentRepository,
                        position = index,
                        categoryId = categoryId,
                        categoryPosition = itemPosition,
                        categoryRecommendationId = categoryRecommendation?.recommID,
                    )
                    else -> {
                        Poster.Recommendation(
                            playable = item.legacyPlayable ?: return@mapIndexedNotNull null,
                            content = item,
                            false,
                            position = index,
                            categoryId = categoryId,
                            categoryPosition = itemPosition,
                            categoryRecommendationId = categoryRecommendation?.recommID
                        )
                    }
                }
            } ?: return@mapNotNull null

            // A missing id or title falls back to an empty string.
            RecommendationSearchCategory(
                contentId = category.id ?: "",
                rowTitle = category.title ?: "",
                items = recommendationItems
            )
        }

    /**
     * Channels start playback, recommendation posters open a detail, and any other item is
     * ignored.
     */
    fun onItemClicked(item: CategoryItem) {
        when (item) {
            is Channel -> playLiveChannel(item)
            is Poster.Recommendation -> {
                showEventDetail(item)
            }
            // do nothing for other cases, they are not expected to happen
            else -> {}
        }
    }

    /**
     * A channel that cannot be played opens its detail instead. Otherwise a player screen with
     * BROADCAST_EVENT context and SEARCH source is posted to the screen manager bus.
     */
    private fun playLiveChannel(categoryItem: CategoryItem) {
        // do not start playback if channel IS NOT playable
        if (!categoryItem.playable.canBePlayed) {
            showEventDetail(categoryItem)
            return
        }

        val screen = PlayerScreen(
            PlayerFragment.Arguments(
                playable = categoryItem.playable,
                playContext = PlayContext.BROADCAST_EVENT,
                playCollectorData = PlayCollectorData.SourcePlayCollectorData(
                    source = SourcePlay.SEARCH,
                    eventId = categoryItem.content.id,
                    recommendationId = null
                )
            )
        )
        screenManagerBus.changeScreenMessage.post(screen)
    }

    /**
     * Nothing opens when determineDetailContext returns null. The source is RECOMMENDATION when
     * the item carries a recommendation id and SEARCH otherwise.
     */
    private fun showEventDetail(item: CategoryItem) {
        val processedPlayable = item.playable.determineDetailContext()
            ?: return
        val recommendationId = item.categoryRecommendationId
        val sourcePlay = if (recommendationId != null) SourcePlay.RECOMMENDATION else SourcePlay.SEARCH

        detailResolver.openDetail(
            item.content.id,
            processedPlayable,
            sourcePlay,
            item.playable,
            mdbTitleId = item.content.showMeta?.mdbTitleID,
            recommendationId = recommendationId,
        )
    }

    /**
     * indexOf gives -1 for an unknown id, which becomes null.
     */
    private fun getCategoryPosition(categoryId: String) =
        categoryIds.indexOf(categoryId).takeIf { it != -1 }

    private fun restartTimeToActionTimer() {
        timeToActionTimestamp = System.currentTimeMillis()
    }

    /**
     * Milliseconds since suggestions last arrived.
     */
    private fun getTimeToActionDifference(): Long {
        val currentTimeMillis = System.currentTimeMillis()
        return currentTimeMillis - (timeToActionTimestamp ?: 0L)
    }

    /**
     * A missing suggestionId becomes an empty string and a missing position becomes -1; the
     * callback only logs.
     */
    fun sendSuggestionOnClickEvent(suggestion: SuggestionWrapper) {
        val suggestionClickData = SuggestionClick(
            suggestion.suggestionId ?: "",
            title = suggestion.title,
            position = suggestion.position ?: -1,
            millisecondsFromSearch = getTimeToActionDifference()
        )
        LogCollector.sendSuggestionClick(
            suggestionClickData
        ) {
            Timber.d("Suggestion click send.")
        }
    }
}
