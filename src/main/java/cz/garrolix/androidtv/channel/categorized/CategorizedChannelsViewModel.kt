/*
 * Drives a channel list screen split into categories. On each pin-unlock event it fetches the
 * category tree and the TV and radio channels, groups the channels under their categories, and
 * publishes the category list and the selected category through LiveData. The fragments report
 * selection, focus, scroll and key events back, and the model turns them into backdrop, gradient
 * and position state or one-shot events. Selecting a category or changing the list type restarts a
 * timer that fires refreshChannelsEvent every REFRESH_INTERVAL. A channel click goes to the pin
 * screen, the player or a detail screen, depending on lock and playability.
 */
package cz.garrolix.androidtv.channel.categorized

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.common.extensions.awaitIoIgnoreErrors
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.model.optional.Optional.None
import cz.garrolix.android.common.model.optional.toOptional
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.util.PinBus
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.extensions.isLocked
import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.repository.ContentRepository
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.base.BaseViewModel
import cz.garrolix.androidtv.channel.categorized.wrapper.ChannelCategory
import cz.garrolix.androidtv.channel.utils.getPositionAfterChannelUpDownPressed
import cz.garrolix.androidtv.detail.DetailResolver
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus
import cz.garrolix.androidtv.main.screenmanager.screen.PinScreen
import cz.garrolix.androidtv.main.screenmanager.screen.PlayerScreen
import cz.garrolix.androidtv.player.PlayerFragment
import cz.garrolix.androidtv.util.KeyCode
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Milliseconds that setChannelEpgRefresh waits between two refreshChannelsEvent emissions.
 */
private const val REFRESH_INTERVAL = 60000L

class CategorizedChannelsViewModel @Inject constructor(
        private val channelRepository: ChannelRepository,
        private val contentRepository: ContentRepository,
        private val playableFactory: PlayableFactory,
        private val pinInfo: PinInfo,
        private val screenManagerBus: ScreenManagerBus,
        private val pinBus: PinBus,
        private val mediaController: MediaController,
        private val preferences: Preferences,
        private val detailResolver: DetailResolver
) : BaseViewModel() {

    /**
     * Holds None until refreshCategoryState first runs. One selection change can emit twice: first
     * with an empty channel list, then with the real one.
     */
    private val _selectedCategoryState = MutableLiveData<Optional<SelectedCategory>>(None())
    val selectedCategoryState: LiveData<Optional<SelectedCategory>> = _selectedCategoryState

    /**
     * Set as a whole by loadData. refreshCategories later rebuilds every item so that only the
     * current category carries isLastSelected.
     */
    private val _categories = MutableLiveData<List<ChannelCategory>>()
    val categories: LiveData<List<ChannelCategory>> = _categories
    /**
     * Becomes true only after a load succeeds. From then on, initLoad takes the onResume path and
     * later reloads no longer reset channel focus.
     */
    private var initLoadedState = false
    /**
     * Maps a category content id to its channels. It is cleared and refilled on each successful
     * load and read by refreshCategoryState.
     */
    private val categoryToChannels = mutableMapOf<String, List<LivePlayable>>()
    /**
     * Cancelled before each new load, so at most one load coroutine runs at a time.
     */
    private var initLoadJob: Job? = null
    /**
     * Cancelled before each restart, so only one refresh timer loop is alive.
     */
    private var refreshJob: Job? = null

    /**
     * The channel the user last moved onto. onResume rebuilds it from current broadcast playback,
     * and a list-type change resets it to null.
     */
    var selectedPlayableState: LivePlayable? = null
        private set
    /**
     * The category whose item gets defaultFocus. initLoad replaces it when given a non-null id.
     */
    private var defaultCategoryIdState: String = "tvChannels"
    /**
     * While true, shouldFocusTopButtons always returns false. onFocusSearchFromMenu clears it and
     * onMenuFocused sets it again.
     */
    private var isMenuFocusedState: Boolean = true
    /**
     * Id of the container that holds focus. Up/down handling, the top-button check and the
     * backdrop choice all depend on it.
     */
    var focusedContainerIdState: Int? = R.id.categoriesContainerWrapper
    val showTopFadeCategoriesState = MutableLiveData(false)
    val showTopFadeChannelsState = MutableLiveData(false)

    private val _backdropState = MutableLiveData<Optional<String>>(None())
    val backdropState: LiveData<Optional<String>> = _backdropState

    /**
     * The initial value comes from preferences at construction time, through
     * getDefaultActiveChannelType.
     */
    private val _activeChannelTypeState = MutableLiveData(getDefaultActiveChannelType())
    val activeChannelTypeState: LiveData<ChannelListType> = _activeChannelTypeState

    /**
     * One-shot channel position that the view should move focus to after a channel up/down key.
     */
    var channelPositionEvent = SingleLiveEvent.Data<Int>()

    var refreshChannelsEvent = SingleLiveEvent.Empty()

    /**
     * One-shot view id of the section that should take focus.
     */
    var focusSectionEvent = SingleLiveEvent.Data<Int>()

    /**
     * Runs onDestroyView before the base clearing, so the view-level cleanup also happens when the
     * model is destroyed.
     */
    override fun onCleared() {
        onDestroyView()
        super.onCleared()
    }

    /**
     * A null id keeps the previous default category. Before the first successful load this
     * subscribes to pin unlocks; afterwards it only refreshes the selected playable.
     */
    fun initLoad(defaultCategoryId: String?) {
        defaultCategoryId?.let { defaultCategoryIdState = it }
        if (initLoadedState) {
            onResume()
        } else {
            initLoadHandlePinLock()
        }
    }

    /**
     * Only broadcast playback changes the selection. It becomes a live playable for the same
     * channel, and any other playback leaves the selection as it was.
     */
    fun onResume() {
        val playable = mediaController.playback?.playable
        if (playable is BroadcastPlayable) {
            selectedPlayableState = playableFactory.createLivePlayable(playable.channel)
        }
    }

    /**
     * No data is fetched until pinUnlockedEvent emits. Each emission runs loadData again, and the
     * subscription is kept in disposables.
     */
    private fun initLoadHandlePinLock() {
        disposables.add(
            pinBus.pinUnlockedEvent
                .subscribe {
                    loadData()
                }
        )
    }

    /**
     * Returns true only when the menu is not focused, the channel container has focus, Up was
     * pressed and the selected channel sits in the first row. Example: with the 5-column grid,
     * index 3 gives true and index 7 gives false; in the list, only index 0 gives true.
     */
    fun shouldFocusTopButtons(keyCode: Int): Boolean {
        if (isMenuFocusedState) return false
        if (focusedContainerIdState != R.id.categoryChannelsContainerWrapper) return false
        if (!KeyCode.from(keyCode).isUp()) return false

        val layoutColumnsCount = getLayoutColumnsCount() ?: return false
        val selectedPlayable = selectedPlayableState ?: return false
        val channels = _selectedCategoryState.value?.getOrNull()?.channels ?: return false
        val selectedChannelIndex = channels.indexOf(selectedPlayable)
        return selectedChannelIndex < layoutColumnsCount
    }

    /**
     * The refresh timer restarts on every selection. State is re-emitted only for a different
     * category id, and then channel focus is always reset.
     */
    fun onSelectedCategory(selectedCategory: ChannelCategory) {
        setChannelEpgRefresh()
        if (selectedCategory.id != _selectedCategoryState.value?.getOrNull()?.category?.id) {
            refreshCategoryState(selectedCategory, true)
        }
    }

    fun onClickedCategory() {
        focusSectionEvent.call(R.id.categoryChannelsContainerWrapper)
    }

    /**
     * The lock check comes before playability, so a locked channel always goes to the pin screen,
     * even when it could be played.
     */
    fun onChannelItemClicked(playable: LivePlayable) {
        when {
            playable.channel.isLocked(pinInfo) -> showPinDialog(playable)
            playable.canBePlayed -> play(playable)
            else -> showInfoDialog(playable)
        }
    }

    fun onInitSetupZoneShadow() {
        refreshCategories()
    }

    /**
     * Passing the reset flag clears isLastSelected on every category.
     */
    fun onFocusSearchFromMenu() {
        isMenuFocusedState = false
        refreshCategories(shouldResetLastSelectedCategory = true)
    }

    fun onFocusedContainerChanged(shouldResetLastSelectedCategory: Boolean) {
        refreshCategories(shouldResetLastSelectedCategory)
    }

    /**
     * Does nothing when the type is unchanged. Otherwise it clears the selection, stores the
     * choice as a preference, publishes the new type and restarts the refresh timer.
     */
    fun onActiveChannelTypeChanged(channelListType: ChannelListType) {
        if (_activeChannelTypeState.value != channelListType) {
            selectedPlayableState = null
            setPrefGridPreference(channelListType)
            _activeChannelTypeState.setValue(channelListType)
            setChannelEpgRefresh()
        }
    }

    /**
     * The focus id is stored even for unknown containers. In that case the early return leaves the
     * backdrop unchanged. A backdrop appears only for the list toggle or for channels in list
     * mode.
     */
    fun onFocusChanged(focusedContainerId: Int?) {
        focusedContainerIdState = focusedContainerId

        _backdropState.setValue(
            when (focusedContainerId) {
                R.id.gridViewToggle,
                R.id.categoriesContainerWrapper -> None()
                R.id.listViewToggle -> selectedBackdrop()
                R.id.categoryChannelsContainerWrapper -> {
                    when (activeChannelTypeState.value) {
                        ChannelListType.LIST -> selectedBackdrop()
                        ChannelListType.GRID,
                        null -> None()
                    }
                }
                else -> return
            }
        )
    }

    /**
     * None when there is no selection or when its program has no backdrop.
     */
    private fun selectedBackdrop(): Optional<String> {
        return selectedPlayableState?.program?.backdrop.toOptional()
    }

    fun onCategoryScrollChanged(shouldShowTopGradient: Boolean) {
        showTopFadeCategoriesState.setValue(shouldShowTopGradient)
    }

    fun onChannelScrollChanged(shouldShowTopGradient: Boolean) {
        showTopFadeChannelsState.setValue(shouldShowTopGradient)
    }

    /**
     * Example: if category "a" is selected, every rebuilt item gets isLastSelected = (id == "a").
     * With the reset flag, no item gets it. If categories were never loaded, nothing is emitted.
     */
    private fun refreshCategories(shouldResetLastSelectedCategory: Boolean = false) {
        val selectedCategoryId = if (shouldResetLastSelectedCategory) {
            null
        } else {
            _selectedCategoryState.value?.getOrNull()?.category?.id
        }
        _categories.value
            .mapChannelCategories(selectedCategoryId)
            ?.let { _categories.setValue(it) }
    }

    /**
     * Reads the selected category before fetching, so a reload keeps the same selection. On the
     * first load that state is None, so refreshCategoryState returns without emitting, and the
     * selection then comes from the fragment calling onSelectedCategory. A category fetch that is
     * not Success leaves all state untouched.
     */
    private fun loadData() {
        initLoadJob?.cancel()
        initLoadJob = viewModelScope.launch {
            val selectedCategory = _selectedCategoryState.value?.getOrNull()?.category
            val selectedCategoryId = selectedCategory?.id
            when (val categoriesResult = contentRepository.getChannelListCategories()) {
                is ContentResult.Success -> {

                    // Each node is one category. That node's own subItems list the channel entries
                    // that groupChannelsByCategory matches.
                    val categoryContents: List<Content> = categoriesResult.data?.subItems?.nodes.orEmpty()
                    // Channel fetch errors are ignored and turned into empty lists, so categories
                    // can still load with no channels.
                    val tvChannels = channelRepository
                        .getTvChannels()
                        .awaitIoIgnoreErrors()
                        .orEmpty()
                    val radioChannels = channelRepository
                        .getRadioChannels()
                        .awaitIoIgnoreErrors()
                        .orEmpty()

                    // Categories without an id or title are left out of this list. They can still
                    // get map entries if they have an id.
                    val mappedCategories = categoryContents.mapContentCategory(selectedCategoryId)
                        .orEmpty()
                    val mappedCategoryToChannels = groupChannelsByCategory(
                        categories = categoryContents,
                        tvChannels = tvChannels,
                        radioChannels = radioChannels
                    )
                    // The map is refilled before categories are published, because publishing can
                    // trigger a selection that reads this map right away.
                    categoryToChannels.apply {
                        clear()
                        putAll(mappedCategoryToChannels)
                    }
                    _categories.setValue(mappedCategories)

                    // Channel focus is reset only on the first load, so later reloads keep the
                    // user's place.
                    refreshCategoryState(
                        selectedCategory = selectedCategory,
                        resetChannelsFocus = !initLoadedState
                    )
                    initLoadedState = true
                }
                else -> Unit
            }
        }
    }

    /**
     * Despite its name, selectedCategoryId holds the list position of the category. It falls back
     * to 0 when the category is not in the list or the list is null.
     */
    private fun refreshCategoryState(selectedCategory: ChannelCategory?, resetChannelsFocus: Boolean = true) {
        selectedCategory ?: return
        val selectedCategoryId = _categories.value
            ?.indexOfFirst { it.id == selectedCategory.id }
            ?.takeIf { it != -1 }
            ?: 0
        val channelItems = categoryToChannels[selectedCategory.id].orEmpty()
        // An empty channel list is emitted first so the channel list drops its current focus
        if (resetChannelsFocus) {
            _selectedCategoryState.setValue(SelectedCategory(
                index = selectedCategoryId,
                category = selectedCategory,
                channels = emptyList()
            ).toOptional())
        }

        _selectedCategoryState.setValue(SelectedCategory(
            index = selectedCategoryId,
            category = selectedCategory,
            channels = channelItems
        ).toOptional())
    }

    /**
     * Runs on the Default dispatcher. For each category with an id, every node id goes through
     * getLegacyId and is matched against channel ids. Matches keep node order, and nodes with no
     * match are skipped. TV channels are searched before radio, so if an id appears in both, the
     * TV channel wins. Example: nodes [x, y], with only y matching, give that category [channelY].
     */
    private suspend fun groupChannelsByCategory(
        categories: List<Content>,
        tvChannels: List<Channel>,
        radioChannels: List<Channel>,
    ): Map<String, List<LivePlayable>> = withContext(Dispatchers.Default) {
        val channels = tvChannels
                .plus(radioChannels)
                .map { playableFactory.createLivePlayable(it) }

        categories.fold(mutableMapOf<String, List<LivePlayable>>()) {
            result, category -> category.id?.let {
                val categoryChannels = mutableListOf<LivePlayable>()
                category.subItems?.nodes?.forEach { categoryNode ->
                    val legacyId = contentRepository.getLegacyId(categoryNode.id)
                    channels.find { channel ->
                        legacyId == channel.channel.id
                    }?.also {
                        categoryChannels.add(it)
                    }
                }
                result[it] = categoryChannels
            }
            result
        }
    }

    private fun play(playable: LivePlayable) {
        screenManagerBus.changeScreenMessage.post(getPlayerScreen(playable))
    }

    /**
     * The pin screen carries the player screen for the same channel and category.
     */
    private fun showPinDialog(playable: LivePlayable) {
        val pinScreen = PinScreen(playerScreen = getPlayerScreen(playable))
        screenManagerBus.changeScreenMessage.post(pinScreen)
    }

    /**
     * Used for unlocked channels that cannot be played. The current category id goes to the detail
     * screen.
     */
    private fun showInfoDialog(playable: LivePlayable) {
        detailResolver.openDetail(
            contentId = playable.contentId,
            detailContext = DetailContext.BROADCAST_FROM_EPG,
            source = SourcePlay.CHANNEL_LIST,
            lockablePlayable = playable,
            channelCategoryId = _selectedCategoryState.value?.getOrNull()?.category?.id
        )
    }

    /**
     * The first event fires only after a full interval, not right away. Cancelling the old job
     * keeps one timer running at a time.
     */
    private fun setChannelEpgRefresh() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            while (isActive) {
                delay(REFRESH_INTERVAL) // 1 minute
                refreshChannelsEvent.call()
            }
        }
    }

    /**
     * Records the channel list as the play source, together with the current category id, for play
     * statistics.
     */
    private fun getPlayerScreen(playable: LivePlayable): PlayerScreen {
        val selectedCategoryId = _selectedCategoryState.value?.getOrNull()?.category?.id
        return PlayerScreen(
                arguments = PlayerFragment.Arguments(
                        playable = playable,
                        playContext = PlayContext.BROADCAST_EVENT,
                        playCollectorData = PlayCollectorData.SourcePlayCollectorData(
                                source = SourcePlay.CHANNEL_LIST,
                                eventId = playable.id,
                                channelCategoryId = selectedCategoryId
                        )
                )
        )
    }

    private fun setPrefGridPreference(channelListType: ChannelListType) {
        preferences.prefGrid = channelListType == ChannelListType.GRID
    }

    /**
     * When the full-version flag is off, the grid is forced and the stored preference is ignored.
     */
    private fun getDefaultActiveChannelType(): ChannelListType {
        if (!isFullVersionEnabled()) return ChannelListType.GRID
        return if (preferences.prefGrid) {
            ChannelListType.GRID
        } else {
            ChannelListType.LIST
        }
    }

    /**
     * Switches to the "tvChannels" category if one is loaded. It always returns false.
     */
    fun onNumericDialogInvoked(): Boolean {
        categories.value
                ?.find { it.id == "tvChannels" }
                ?.let { onSelectedCategory(it) }
        return false
    }

    /**
     * Returns true on every path. A position is emitted only when the helper returns one. A
     * selection missing from the channels passes a null current position.
     */
    fun onChannelUpDownPressed(isUp: Boolean): Boolean {
        if (focusedContainerIdState != R.id.categoryChannelsContainerWrapper) return true
        val channels = _selectedCategoryState.value?.getOrNull()?.channels ?: return true
        val layoutColumnsCount = getLayoutColumnsCount() ?: return true
        val selectedChannelPosition = channels
                .indexOfFirst { it.id == selectedPlayableState?.id }
                .takeIf { it >= 0 }

        getPositionAfterChannelUpDownPressed(
                columns = layoutColumnsCount,
                currentPosition = selectedChannelPosition,
                itemsCount = channels.size,
                upDirection = isUp
        )?.let { channelPositionEvent.call(it) }
        return true
    }

    fun isFullVersionEnabled(): Boolean {
        return preferences.showListOptionChannelList
    }

    /**
     * These column counts must match the layouts: the list has 1 column, the grid 5. The value is
     * null only before a type is set.
     */
    private fun getLayoutColumnsCount(): Int? {
        return when (_activeChannelTypeState.value) {
            ChannelListType.LIST -> 1
            ChannelListType.GRID -> 5
            null -> null
        }
    }

    /**
     * isLastSelected marks the category that was selected before. defaultFocus marks
     * defaultCategoryIdState, which the fragment focuses on its first load.
     */
    private fun channelCategory(id: String, title: String, selectedCategoryId: String?) = ChannelCategory(
        id = id,
        isLastSelected = id == selectedCategoryId,
        defaultFocus = defaultCategoryIdState == id,
        title = title
    )

    private fun List<Content>?.mapContentCategory(selectedCategoryId: String?): List<ChannelCategory>? {
        return this
                ?.mapNotNull { category ->
                    when {
                        category.id != null && category.title != null -> channelCategory(
                            id = category.id,
                            title = category.title,
                            selectedCategoryId = selectedCategoryId
                        )
                        else -> null
                    }
                }
    }

    private fun List<ChannelCategory>?.mapChannelCategories(selectedCategoryId: String?): List<ChannelCategory>? {
        return this?.map {
            channelCategory(
                id = it.id,
                title = it.title,
                selectedCategoryId = selectedCategoryId
            )
        }
    }

    fun onChannelItemSelected(playable: LivePlayable) {
        selectedPlayableState = playable
    }

    fun onMenuFocused() {
        isMenuFocusedState = true
    }
}
