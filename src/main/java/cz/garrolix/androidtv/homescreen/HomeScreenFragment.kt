/*
 * Shows the TV home screen. An outer fragment draws the overlay message, the card info for the
 * selected item, the backdrop and the partner logo, while a nested rows fragment builds the
 * category rows. Both fragments share one HomeScreenViewModel, because the inner one takes its
 * parent fragment as the store owner, so events from that view model drive both. The inner
 * fragment rebuilds its row list from catalog order metadata off the main thread, then grows extra
 * layout space in steps to prerender the rows below the selection. onPause and any key press stop
 * the view model's planned events.
 */
package cz.garrolix.androidtv.homescreen

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import cz.garrolix.android.common.extensions.findValueByKey
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.entities.marketing_messages.MarketingMessage
import cz.garrolix.android.repository.session.SessionData
import cz.garrolix.android.utils.collector.SourcePlay
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.card.CardUtils
import cz.garrolix.androidtv.component.leanback.fragment.LeanbackDimenPadding
import cz.garrolix.androidtv.databinding.FragmentHomeScreenBinding
import cz.garrolix.androidtv.homescreen.channel.ChannelRowAdapter
import cz.garrolix.androidtv.homescreen.channel.ChannelRowHeaderView
import cz.garrolix.androidtv.homescreen.poster.PosterRowAdapter
import cz.garrolix.androidtv.homescreen.recommendation.RecommendationCategory
import cz.garrolix.androidtv.homescreen.wrapper.CategoryItem
import cz.garrolix.androidtv.main.OnKeyDownFragmentListener
import cz.garrolix.androidtv.main.menu.MenuBridge
import cz.garrolix.androidtv.main.menu.MenuSection
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus
import cz.garrolix.androidtv.util.extensions.setInnerFragment
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Caps the description text on the card info panel for both channel and poster selections.
 */
private const val DESCRIPTION_MAX_LINES = 3

/**
 * Outer fragment. As a menu bridge it gives the side menu a focus target and shows or hides the
 * partner logo when focus moves. As a key listener it stops planned events on any key.
 */
@AndroidEntryPoint
class HomeScreenFragment : Hilt_HomeScreenFragment(), MenuBridge, OnKeyDownFragmentListener {

    @Inject
    lateinit var sessionData: SessionData

    @Inject
    lateinit var screenManagerBus: ScreenManagerBus

    @Inject
    lateinit var cardUtils: CardUtils

    /**
     * Scoped to this fragment, and the inner fragment asks for the same instance by naming this
     * fragment as its owner.
     */
    internal val viewModel: HomeScreenViewModel by viewModels()

    /**
     * Hides the overlay message once its display duration has passed. It is replaced for each new
     * message and cancelled when the overlay takes focus.
     */
    private var notificationAutoHideJob: Job? = null

    /**
     * Set only between onCreateView and onDestroyView, so callbacks check it for null because they
     * may run after the view is gone.
     */
    private var binding: FragmentHomeScreenBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentHomeScreenBinding.inflate(inflater, container, false)
        this.binding = binding
        val menuWidth = resources.getDimension(R.dimen.menu_item_background_total_width)
        // The clip rectangle starts one menu width left of the container, so children may draw
        // into that strip. It ends at a fixed 1920 by 1080 area.
        binding.contentContainer.clipBounds = Rect(-menuWidth.toInt(), 0, 1920, 1080)
        // Places the inner rows fragment into the content container, where it shares this
        // fragment's view model.
        childFragmentManager.setInnerFragment(R.id.contentContainer, InnerHomeScreenFragment())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeData()
        viewModel.load()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels home screen work in the view model, because the view model outlives this view.
        viewModel.cancelHomeScreen()
        binding = null
    }

    override fun onPause() {
        // Planned events stop before the fragment leaves the foreground.
        stopPlannedEvents()
        super.onPause()
    }

    private fun observeData() {
        // Collected in the view lifecycle scope, so collection ends with the view. Every emitted
        // value, null included, rebinds the overlay.
        viewModel.heartBeatManager.overlayMessage.onEach {
            setOverlayMessage(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        /** Loading state */
        with(viewModel.isLoadingState) {
            observe(viewLifecycleOwner) { isLoading ->
                binding?.progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }

        // When the overlay is asked to take focus, planned events stop and the auto-hide timer is
        // cancelled, so the message does not vanish while it has focus.
        with(viewModel.focusOverlayMessageEvent) {
            observe(viewLifecycleOwner) {
                stopPlannedEvents()
                cancelOverlayMessageTimer()
                binding?.overlayMessage?.requestFocus()
            }
        }

        with(viewModel.itemSelectedEvent) {
            observe(viewLifecycleOwner) {
                // Any selection shows the card info panel before it is filled for the item's type.
                binding?.cardInfoWrapper?.setVisible()
                when (it) {
                    is CategoryItem.Channel -> onSelectedChannel(it)
                    is CategoryItem.Poster -> onSelectedPoster(it)
                }
            }
        }
    }

    fun stopPlannedEvents() {
        viewModel.stopPlannedEvents()
    }

    /**
     * The overlay's contents are bound only for a non-null message, but its callbacks and
     * visibility are reset every time, so null hides it. A display duration starts a new auto-hide
     * timer; without one the message stays and any earlier timer is cancelled.
     */
    private fun setOverlayMessage(message: MarketingMessage?) {
        val binding = binding ?: return
        message?.let {
            binding.overlayMessage.bindData(it)
        }
        with(binding.overlayMessage) {
            // Pressing down from the overlay returns focus to the rows container.
            onKeyDown = { binding.contentContainer.requestFocus() }
            onKeyLeft = { true }
            // The positive action clears the active message and then posts a Notifications menu
            // section, with the url and the home screen source, to the screen manager bus.
            positiveAction = { url ->
                viewModel.heartBeatManager.clearActiveOverlayMessage()
                screenManagerBus.changeMenuSectionMessage.post(
                    MenuSection.Top.Notifications(
                        url,
                        SourcePlay.HOME_SCREEN
                    )
                )
            }
            negativeAction = { viewModel.discardOverlayMessage(it) }
            setVisibility(message != null)
        }
        val displayDuration = message?.displayDuration
        // The earlier timer is cancelled first, so only the newest message's duration applies.
        cancelOverlayMessageTimer()
        if (displayDuration != null) {
            setOverlayMessageTimer(displayDuration)
        }
    }

    private fun setOverlayMessageTimer(durationSeconds: Long) {
        // Runs in the fragment's lifecycle scope, not the view's, which is why the binding is
        // null-checked when the delay ends. A duration of 8 waits 8000 ms.
        notificationAutoHideJob = lifecycleScope.launch {
            delay(durationSeconds * 1000)
            binding?.overlayMessage?.setVisibility(false)
        }
    }

    private fun cancelOverlayMessageTimer() {
        notificationAutoHideJob?.cancel()
    }

    /**
     * Shared handler for a selection. setCardInfo runs with the binding as its receiver, and the
     * overlay is shown only while a message exists and the selected item sits in category position
     * 0.
     */
    private fun onSelectedItem(
        categoryItem: CategoryItem,
        setCardInfo: (FragmentHomeScreenBinding.() -> Unit)
    ) {
        val binding = binding ?: return
        // Posted to the card info view, so binding runs on a later main-thread pass and not inside
        // the selection callback.
        binding.cardInfo.root.post {
            with(binding) {
                setCardInfo.invoke(this)
            }
        }
        // Example: with a message present, a selection in position 0 shows the overlay and a
        // selection in position 1 hides it.
        val hasOverrideMessage = viewModel.heartBeatManager.overlayMessage.value != null
        val showHeartBeat = hasOverrideMessage && categoryItem.categoryPosition == 0
        binding.overlayMessage.setVisibility(showHeartBeat)
    }

    private fun onSelectedChannel(categoryItem: CategoryItem.Channel) {
        onSelectedItem(categoryItem) {
            cardUtils.bindPlayableWithDescription(
                categoryItem.playable,
                cardInfo,
                maxLines = DESCRIPTION_MAX_LINES
            )

            // If the context is null, only an error is logged and the backdrop keeps its previous
            // image.
            val context: Context? = backdrop.context
            if (context == null) {
                Timber.e("Context is null.")
                // Returns from the setCardInfo lambda only, so image loading is skipped.
                return@onSelectedItem
            }
            // Glide.with can throw, for example for a destroyed activity, so the call is wrapped
            // and any failure is logged instead of crashing.
            runCatching { Glide.with(context) }
            .onSuccess { requestManager ->
                requestManager
                    .load(categoryItem.playable.backdrop)
                    .into(backdrop)
            }
            .onFailure { Timber.e(it) }
        }
    }

    /**
     * Works like a channel selection, but binds the content and loads the backdrop url, which is
     * null when the content has no backdrop.
     */
    private fun onSelectedPoster(categoryItem: CategoryItem.Poster) {
        onSelectedItem(categoryItem) {
            cardUtils.bindContentWithDescription(
                categoryItem.content,
                cardInfo,
                maxLines = DESCRIPTION_MAX_LINES
            )

            val context: Context? = backdrop.context
            if (context == null) {
                Timber.e("Context is null.")
                return@onSelectedItem
            }
            runCatching { Glide.with(context) }
                .onSuccess { requestManager ->
                    requestManager
                        .load(categoryItem.content.backdrop?.url)
                        .into(backdrop)
                }
                .onFailure { Timber.e(it) }
        }
    }

    /**
     * Gives the menu the content container as the place to send focus, or null once the view is
     * destroyed.
     */
    override fun onFocusSearchFromMenu(): FrameLayout? {
        return binding?.contentContainer
    }

    /**
     * The partner logo shows only while the menu has focus and is hidden when the screen takes
     * focus.
     */
    override fun onMenuFocused() {
        showPartnerLogo(true)
    }

    override fun onScreenFocused() {
        showPartnerLogo(false)
    }

    /**
     * Any key stops planned events, and returning false leaves the key for other handlers.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        stopPlannedEvents()
        return false
    }

    /**
     * The logo and its background are visible only when visibility is requested and the user's
     * partner has a non-empty logo url. Only then is the image loaded; otherwise both views are
     * hidden.
     */
    private fun showPartnerLogo(isVisible: Boolean) {
        val binding = binding ?: return

        val logoUrl = sessionData.userInfo?.partner?.logo
        val logoEnabled = isVisible && !logoUrl.isNullOrEmpty()

        if (logoEnabled) {
            val context: Context? = binding.logo.context
            if (context == null) {
                Timber.e("Context is null.")
            } else {
                runCatching { Glide.with(context) }
                    .onSuccess { requestManager ->
                        requestManager
                            .load(logoUrl)
                            .fitCenter()
                            .into(binding.logo)
                    }
                    .onFailure { Timber.e(it) }
            }
        }
        binding.logo.isVisible = logoEnabled
        binding.backgroundLogo.isVisible = logoEnabled
    }

    override fun willMenuOpenOnFocusLeftEdge() = true

    /**
     * Rows fragment. It holds one adapter each for channels and continue watching, plus one per
     * recommendation category, and keeps those adapters across data updates.
     */
    @AndroidEntryPoint
    class InnerHomeScreenFragment : Hilt_HomeScreenFragment_InnerHomeScreenFragment<HomeScreenAdapter>() {

        @Inject
        override lateinit var stringProvider: StringProvider

        @Inject
        lateinit var channelAdapter: ChannelRowAdapter

        @Inject
        lateinit var continueWatchingAdapter: PosterRowAdapter

        /**
         * Asked for an adapter only when a recommendation category has none in the map yet.
         */
        @Inject
        lateinit var recommendationAdapterProvider: Provider<PosterRowAdapter>

        @Inject
        lateinit var homeScreenPresenterSelector: HomeScreenPresenterSelector

        /**
         * The owner is the parent fragment, so this is the view model instance the outer fragment
         * uses.
         */
        private val viewModel: HomeScreenViewModel by viewModels(
            ownerProducer = {
                requireParentFragment()
            }
        )

        /**
         * Keyed by category. setUpRecommendations rebuilds it and refreshCategories reads a copy
         * of it to find each recommendation row's adapter.
         */
        private val posterDetailAdapters = mutableMapOf<RecommendationCategory, PosterRowAdapter>()

        /**
         * Holds the pending delayed prerender steps; clearing it stops the chain.
         */
        private val prerenderDisposables = CompositeDisposable()

        /**
         * Resolved on first use. One chunk of extra layout space is added per prerender step.
         */
        private val prerenderAreaChunkPx by lazy(LazyThreadSafetyMode.NONE) {
            resources.getDimensionPixelSize(R.dimen.home_screen_extra_layout_space)
        }

        override fun createAdapter(): HomeScreenAdapter = HomeScreenAdapter(homeScreenPresenterSelector)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            verticalGridView.setItemAnimator(null)
            verticalGridView.setAnimateChildLayout(false)
            progressBarManager.hide()

            // The channel and continue-watching adapters get their callbacks before the observers
            // start pushing data.
            setUpChannelsAdapter()
            setUpContinueWatching()

            observeData()
        }

        override fun getContentPadding(): LeanbackDimenPadding? {
            return super.getContentPadding()?.apply {
                left = R.dimen.home_screen_padding_start
                top = R.dimen.zero
            }
        }

        private fun observeData() {
            with(viewModel.channels) {
                observe(viewLifecycleOwner) {
                    channelAdapter.update(it)
                }
            }

            with(viewModel.continueWatching) {
                observe(viewLifecycleOwner) {
                    continueWatchingAdapter.update(it)
                }
            }

            with(viewModel.recommendations) {
                observe(viewLifecycleOwner) {
                    setUpRecommendations(it)
                }
            }

            // Changes to row order rebuild the row list in a coroutine, because refreshCategories
            // suspends while it works off the main thread.
            with(viewModel.rowsChangedEvent) {
                observe(viewLifecycleOwner) {
                    lifecycleScope.launch {
                        refreshCategories(it)
                    }
                }
            }

            // A tick refreshes the items of every adapter, including each recommendation adapter,
            // without any new data.
            with(viewModel.dataUpdateTickEvent) {
                observe(viewLifecycleOwner) {
                    channelAdapter.refreshAllItems()
                    continueWatchingAdapter.refreshAllItems()
                    for (entry in posterDetailAdapters) {
                        entry.value.refreshAllItems()
                    }
                }
            }

            with(viewModel.autoplayCancelledEvent) {
                observe(viewLifecycleOwner) {
                    channelAdapter.cancelAutoplayTimer()
                }
            }

            // Stops any pending prerender steps when the view model asks.
            with(viewModel.disposePrerenderEvent) {
                observe(viewLifecycleOwner) {
                    prerenderDisposables.clear()
                }
            }
        }

        private fun setUpChannelsAdapter() {
            channelAdapter.apply {
                onAutoplayTimerFinished = { viewModel.onAutoplayTimerFinished(it) }
                // The paging keys for the channel and continue-watching rows are the same ids that
                // refreshCategories matches against catalog metadata.
                getPagingStatus = { viewModel.getPagingStatus("favoriteChannels") }
                onLoadNextItems = { viewModel.onLoadNextItems("favoriteChannels", it) }
                onUpPressedOnTop = { viewModel.focusOverlayMessageIfPossible() }
            }
        }

        private fun setUpContinueWatching() {
            with(continueWatchingAdapter) {
                getPagingStatus = { viewModel.getPagingStatus("continueWatching") }
                onLoadNextItems = { viewModel.onLoadNextItems("continueWatching", it) }
                onUpPressedOnTop = { viewModel.focusOverlayMessageIfPossible() }
            }
        }

        /**
         * After this runs, the map holds exactly the categories in the new list, so adapters for
         * categories that vanished are dropped. Which rows are shown changes only when
         * refreshCategories runs again.
         */
        private fun setUpRecommendations(categoryList: List<RecommendationCategory>) {
            // Existing adapters are reused, so the lookup must happen before the map is cleared
            val newAdapters = categoryList.map {
                val categoryRowId = it.contentCategory.id
                // Reuse depends on the category key comparing equal; a category that compares
                // unequal gets a fresh adapter.
                val adapter = posterDetailAdapters[it] ?: recommendationAdapterProvider.get()
                adapter.apply {
                    getPagingStatus = { viewModel.getPagingStatus(categoryRowId) }
                    onLoadNextItems = { viewModel.onLoadNextItems(categoryRowId, it) }
                    onUpPressedOnTop = { viewModel.focusOverlayMessageIfPossible() }
                }
                adapter.update(it.items)
                it to adapter
            }
            posterDetailAdapters.clear()
            posterDetailAdapters.putAll(newAdapters)
        }

        /**
         * Rows follow catalog order. A fixed row is skipped when its data is null or empty, and an
         * id with no recommendation adapter is skipped too. rowIndex is the position in the
         * metadata list, not among the kept rows: metadata [favoriteChannels, continueWatching,
         * news] with no continue-watching data gives channels index 0 and news index 2.
         */
        internal suspend fun refreshCategories(catalogOrderMetaData: List<CatalogOrderMetadata>) {

            // The row list is built off the main thread. It reads LiveData values and a copy of
            // the adapter map, taken on the calling thread, from that background thread. Only the
            // final adapter update is switched back to Main.
            val adapters = posterDetailAdapters.toMutableMap()
            withContext(Dispatchers.Default) {
                val hasChannels = !viewModel.channels.value.isNullOrEmpty()
                val hasContinueWatching = !viewModel.continueWatching.value.isNullOrEmpty()

                val categories = catalogOrderMetaData.mapIndexedNotNull { index, metadata ->
                    when {
                        // A fixed id without data falls through to the recommendation lookup,
                        // which gives no row unless some category shares that id.
                        metadata.id == "favoriteChannels" && hasChannels -> {
                            channelAdapter.rowIndex = index
                            ListRowImpl.ChannelsListRow(channelAdapter, metadata.id, index)
                        }
                        metadata.id == "continueWatching" && hasContinueWatching -> {
                            continueWatchingAdapter.rowIndex = index
                            ListRowImpl.ContinueWatchingListRow(metadata.title, continueWatchingAdapter, metadata.id, index)
                        }
                        else -> {
                            // Looks up a recommendation adapter by category id. No match gives
                            // null, and mapIndexedNotNull then drops the entry.
                            adapters.findValueByKey { recommendationCategory ->
                                recommendationCategory.contentCategory.id == metadata.id
                            }?.let { adapter ->
                                adapter.rowIndex = index
                                ListRowImpl.RecommendationListRow(metadata.title, adapter, metadata.id, index)
                            }
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    (rowsAdapter as HomeScreenAdapter).update(categories)
                }
            }
        }

        /**
         * The header shows both labels for a last-played channel and the favorites label only for
         * a favorite; any other selection leaves it unchanged.
         */
        private fun setupChannelHeaderTitle(rowViewHolder: RowPresenter.ViewHolder, selectedItem: Any?) {
            val headerView = rowViewHolder.headerViewHolder.view as? ChannelRowHeaderView ?: return
            when (selectedItem) {
                is CategoryItem.Channel.LastPlayed -> headerView.bindBoth()
                is CategoryItem.Channel.Favorite -> headerView.bindFavoritesOnly()
            }
        }

        /**
         * In a channel row, the header and the item decoration also follow the selected item. For
         * a category item in a ListRowImpl, the row's position in the rows adapter goes to the
         * view model and prerendering restarts from there. A row that is not found gives null and
         * skips both.
         */
        override fun setupOnItemViewSelectedListener() =
            OnItemViewSelectedListener { _, selectedItem, rowViewHolder, row ->
                if (rowViewHolder != null && rowViewHolder.row is ListRowImpl.ChannelsListRow) {
                    setupChannelHeaderTitle(rowViewHolder, selectedItem)
                    val isLastPlayedRow = selectedItem is CategoryItem.Channel.LastPlayed
                    homeScreenPresenterSelector.channelListRowPresenter.setupItemDecoration(
                        rowViewHolder,
                        isLastPlayedRow
                    )
                }
                if (selectedItem is CategoryItem && row is ListRowImpl) {
                    val categoryPosition = (rowsAdapter as HomeScreenAdapter).indexOf(row)
                    categoryPosition?.let {
                        viewModel.onItemSelected(selectedItem, categoryPosition)
                        prerenderRows(categoryPosition, rowsAdapter.size())
                    }
                }
            }

        /**
         * Extra layout space drops back to zero and pending steps are cancelled before a new chain
         * starts.
         */
        private fun prerenderRows(rowIndex: Int, totalRows: Int) {
            prerenderDisposables.clear()
            verticalGridView?.extraLayoutSpace = 0
            prerenderNextRow(rowIndex, totalRows, 1)
        }

        /**
         * Every 700 ms the extra space grows by one chunk and the next row is scheduled, until the
         * index reaches the total. Selecting row 2 of 5 schedules steps for rows 2, 3 and 4,
         * reaching three chunks after about 2100 ms.
         */
        private fun prerenderNextRow(rowIndex: Int, totalRows: Int, multiplier: Int) {
            if (rowIndex >= totalRows) return
            Rx.delayUI(
                {
                    verticalGridView?.extraLayoutSpace = prerenderAreaChunkPx * multiplier
                    prerenderNextRow(rowIndex + 1, totalRows, multiplier + 1)
                },
                700L,
                prerenderDisposables
            )
        }

        override fun setupOnItemViewClickedListener() =
            OnItemViewClickedListener { _, item, _, _ ->
                if (item is CategoryItem) {
                    viewModel.onItemClicked(item)
                }
            }

        /**
         * Pending prerender steps and the channel autoplay timer are stopped first, so neither
         * runs after the view is gone.
         */
        override fun onDestroyView() {
            prerenderDisposables.clear()
            channelAdapter.cancelAutoplayTimer()
            super.onDestroyView()
        }
    }
}
