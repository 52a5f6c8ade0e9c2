/*
 * Shows a Leanback rows screen for one VOD catalogue, whose database each subclass supplies. The
 * catalogue's groups are requested once in onCreate, and the view model's LiveData streams are
 * observed per view to build the rows. The rows are a tab row (the database item, then the
 * groups), a categories row, and one card row per category that starts with a show-all button.
 * Selecting a group passes it to the view model as the active group, and selection also adjusts
 * focus alignment and the card row's detail view. Clicks open a detail screen or post a category
 * screen on the screen bus.
 */
package cz.garrolix.androidtv.vod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Row
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.util.logBaseTvInputIssue
import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playable.VodPlayable
import cz.garrolix.android.entities.vod.VodCategoryGroup
import cz.garrolix.android.entities.vod.VodCategoryWithEntries
import cz.garrolix.android.entities.vod.VodDatabase
import cz.garrolix.android.entities.vod.VodEntry
import cz.garrolix.android.utils.collector.SourcePlay
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.leanback.fragment.LeanbackDimenPadding
import cz.garrolix.androidtv.component.leanback.fragment.LeanbackEmptyViewParams
import cz.garrolix.androidtv.component.leanback.presenter.PlayableDetailListRowPresenter
import cz.garrolix.androidtv.detail.DetailResolver
import cz.garrolix.androidtv.error.ErrorHandler
import cz.garrolix.androidtv.main.menu.MenuBridge
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus
import cz.garrolix.androidtv.main.screenmanager.screen.VodCategoryScreen
import cz.garrolix.androidtv.testing.ContentDescription
import cz.garrolix.androidtv.vod.button.VodShowAllButton
import cz.garrolix.androidtv.vod.card.VodCardRowAdapter
import cz.garrolix.androidtv.vod.categories.VodCategoriesRowAdapter
import cz.garrolix.androidtv.vod.categories.VodCategoryCardsPresenter
import cz.garrolix.androidtv.vod.groups.VodCategoryGroupPresenterSelector
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber

@AndroidEntryPoint
abstract class BaseVodFragment : Hilt_BaseVodFragment<VodAdapter>(), MenuBridge {

    @Inject
    lateinit var detailResolver: DetailResolver

    @Inject
    lateinit var errorHandler: ErrorHandler

    @Inject
    lateinit var playableFactory: PlayableFactory

    @Inject
    lateinit var screenManagerBus: ScreenManagerBus

    @Inject
    lateinit var vodPresenterSelectorProvider: Provider<VodPresenterSelector>

    @Inject
    lateinit var vodCategoryCardsPresenterProvider: Provider<VodCategoryCardsPresenter>

    abstract val database: VodDatabase

    /**
     * Scoped to the fragment rather than its view, so loaded data outlives view recreation.
     */
    private val viewModel: VodViewModel by viewModels()
    private val viewDisposables = CompositeDisposable()
    private var isFirstOnResume: Boolean = true
    private var lastRow: Row? = null


    /**
     * The presenter selector comes from a Provider, so each call to createAdapter builds a new
     * selector instance.
     */
    override fun createAdapter(): VodAdapter {
        val vodPresenterSelector = vodPresenterSelectorProvider.get()
        // This is a lambda, so the selector reads the view model's current active group each time
        // it asks, not the value at adapter creation.
        vodPresenterSelector.getActiveGroup = { viewModel.activeGroup }
        return VodAdapter(vodPresenterSelector)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.d("#VOD about to load groups")
        // Groups are loaded here rather than per view, so this happens once per fragment instance,
        // and results arrive through the observers registered in onViewCreated.
        viewModel.loadGroups(database)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d("#VOD onCreateView")

        // In VOD Tab, we want to start from position lower than usual
        if (database == VodDatabase.VOD) {
            // Only the VOD database gets the 150 offset; other databases keep the base alignment.
            setAlignment(150)
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getContentPadding(): LeanbackDimenPadding? {
        val padding = super.getContentPadding()

        // The safe calls mean a null padding from the base class is returned unchanged as null.
        padding?.top = R.dimen.zero
        padding?.left = R.dimen.vod_fragment_padding_left

        return padding
    }

    override fun setupEmptyViewParams(): LeanbackEmptyViewParams {
        return super.setupEmptyViewParams().apply {
            headerTranslation = Translation.NO_CONTENT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.d("#VOD onViewCreated")

        (verticalGridView as VerticalGridView).run {
            // Item animations and animated child layout are turned off. With clipChildren false,
            // children may draw outside the grid's bounds.
            itemAnimator = null
            setAnimateChildLayout(false)
            clipChildren = false
        }

        // LiveData replays its latest value to each new observer, so the rows are cleared first
        // and the replayed groups and categories are not added on top of rows from an earlier
        // view.
        rowsAdapter.clear()

        observeData()

        logBaseTvInputIssue("BaseVodFragment::onViewCreated")
    }

    override fun setupOnItemViewClickedListener(): OnItemViewClickedListener? {
        // Items of other types fall through the when and do nothing.
        return OnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
            when (item) {
                is VodPlayable -> showDetailScreen(item.vodEntry)
                is VodCategoryWithEntries -> showCategoryScreen(item)
                is VodShowAllButton -> item.onClick()
            }
        }
    }

    override fun setupOnItemViewSelectedListener(): OnItemViewSelectedListener? {
        return OnItemViewSelectedListener { itemViewHolder, item, rowViewHolder, row ->
            Timber.d("#VOD selected item clazz ${row?.javaClass?.simpleName} | ${item?.javaClass?.simpleName}")

            // Alignment changes only when row 0 is a groups tab row. Then the groups row aligns at
            // 0, and the categories and entry rows align at 150.
            when (row) {
                is VodListRow.Groups -> {
                    (item as? VodCategoryGroup)?.run {
                        viewModel.changeActiveGroup(database, this)
                    }

                    if (hasTabAdapter()) {
                        Timber.d("#VOD ALIGNMENT 0")
                        setAlignment(0)
                    }
                }
                is VodListRow.Categories -> {
                    if (hasTabAdapter()) {
                        Timber.d("#VOD ALIGNMENT 150")
                        setAlignment(150)
                    }
                }
                is VodListRow.CategoryEntries -> {
                    if (hasTabAdapter()) {
                        Timber.d("#VOD ALIGNMENT 150")
                        setAlignment(150)
                    }

                    val vodListRowAdapter = row.adapter
                    // Picks the left focus offset for the card grid. A show-all button uses the
                    // button offset, an item the row adapter reports as first uses the
                    // poster-with-button offset, and anything else uses the standard poster
                    // offset.
                    val cardPresenterLeftEdgeOffset = when {
                        item is VodShowAllButton -> R.dimen.rectangle_button_poster_mode_presenter_offset
                        vodListRowAdapter.isFirstItem(item) -> R.dimen.poster_with_button_presenter_offset
                        else -> PlayableDetailListRowPresenter.POSTER_LIST_LEFT_EDGE_FOCUS_OFFSET
                    }

                    (rowViewHolder as ListRowPresenter.ViewHolder).gridView
                            .windowAlignmentOffset = resources.getDimensionPixelOffset(cardPresenterLeftEdgeOffset)

                    // The row's rowIndex, set when the row was built, picks its card row
                    // presenter. If the selector is not a VodPresenterSelector, no detail view is
                    // touched.
                    val cardRowPresenter = (rowsAdapter.presenterSelector as? VodPresenterSelector)
                        ?.getCardRowPresenterByIndex(vodListRowAdapter.rowIndex)

                    // A null selection or the show-all button hides the detail view. Only a
                    // Playable is bound, and any other item leaves the detail view as it was.
                    when {
                        item == null -> {
                            cardRowPresenter?.disableDetailView()
                        }
                        item is VodShowAllButton -> {
                            cardRowPresenter?.disableDetailView()
                        }
                        else -> {
                            if (item is Playable) {
                                cardRowPresenter?.bindDetailView(item, null)
                            }
                        }
                    }
                }
            }

            lastRow = row
        }
    }

    /**
     * A tab adapter exists only when the first row is a Groups row whose adapter is an
     * ArrayObjectAdapter; an empty rows adapter yields null.
     */
    private fun getTabAdapter(): ArrayObjectAdapter? {
        if (rowsAdapter.size() > 0) {
            val groupsRow = rowsAdapter[0] as? VodListRow.Groups
            return groupsRow?.adapter as? ArrayObjectAdapter
        }

        return null
    }

    private fun hasTabAdapter(): Boolean {
        return getTabAdapter() != null
    }

    private fun observeData() {
        viewModel.categoryGroups.observe(viewLifecycleOwner, Observer { updateGroups(it) })
        viewModel.categoryEntries.observe(viewLifecycleOwner, Observer { updateCategoriesAndEntries(it) })
        viewModel.redrawFavoritesEvent.observe(viewLifecycleOwner, Observer { rowsAdapter.notifyFavoritesChanged() })
        viewModel.redrawCategoriesEvent.observe(viewLifecycleOwner, Observer { rowsAdapter.notifyCategoriesChanged() })
        viewModel.errorEvent.observe(viewLifecycleOwner, Observer { handleError(it) })
    }

    private fun updateGroups(groups: List<VodCategoryGroup>) {
        Timber.d("#VOD groups loaded (${groups.size})")

        // The tab row holds the database item at index 0, followed by the groups from index 1. For
        // example, three groups give four tab items.
        if (groups.isNotEmpty()) {
            val tabAdapter = ArrayObjectAdapter(VodCategoryGroupPresenterSelector())
            tabAdapter.add(database)
            tabAdapter.addAll(1, groups)
            rowsAdapter.add(VodListRow.Groups(tabAdapter))
        } else {
            // With no groups, the first item of an existing tab row is removed, and no new tab row
            // is added.
            getTabAdapter()?.removeItems(0, 1)
        }
    }

    private fun updateCategoriesAndEntries(categories: List<VodCategoryWithEntries>) {
        Timber.d("#VOD Group categories and entries loaded (${categories.size} categories)")

        // The progress bar is hidden whether categories arrived or not.
        progressBarManager.hide()

        if (categories.isNotEmpty()) {
            hideEmptyView()

            val rowCategoryData = mutableListOf<VodCategoryWithEntries>()
            val rowCategoryEntries = mutableListOf<VodListRow.CategoryEntries>()

            categories.forEachIndexed { idx, categoryWithEntries ->
                val category = categoryWithEntries.category
                val entries = categoryWithEntries.vodEntries

                rowCategoryData.add(categoryWithEntries)

                // Each row begins with a show-all button, followed by one playable per entry. For
                // example, five entries give six items, with the button at position 0.
                val items = mutableListOf<Any>(
                    VodShowAllButton(onClick = { showCategoryScreen(categoryWithEntries) })
                ).apply {
                    addAll(entries.map { playableFactory.createVodPlayable(it) })
                }

                // rowIndex equals the category's position, which the selection listener uses to
                // look up the matching card row presenter.
                VodCardRowAdapter(rowIndex = idx).apply {
                    update(items)
                    rowCategoryEntries.add(VodListRow.CategoryEntries(category, this))
                }
            }

            val tabAdapter = VodCategoriesRowAdapter(vodCategoryCardsPresenterProvider.get()).apply {
                addAll(0, rowCategoryData)
            }
            val headerTitle = stringProvider.translate(Translation.CATEGORIES)
            val tabRowAdapterData = VodListRow.Categories(viewModel.activeGroup, HeaderItem(headerTitle).apply {
                contentDescription = ContentDescription.VOD_CATEGORY_LIST.toString()
            }, tabAdapter)

            // The categories row is added before the entry rows built from the same list.
            rowsAdapter.addCategoryRow(tabRowAdapterData)
            rowsAdapter.addCategoryEntriesRows(rowCategoryEntries)

            Timber.d("#VOD Groups now have ${rowsAdapter.size()} items")
        } else {
            showEmptyView()
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume is skipped because data was just requested in onCreate. Each later
        // resume asks the view model to refresh favorites for this database.
        if (!isFirstOnResume) {
            viewModel.refreshFavorites(database)
        }
        isFirstOnResume = false
    }

    private fun showDetailScreen(vodEntry: VodEntry) {
        // A new playable is built from the entry rather than reusing the clicked item.
        val playable = playableFactory.createVodPlayable(vodEntry)
        detailResolver.openDetail(playable.contentId, DetailContext.VOD_FROM_CATEGORY, SourcePlay.VOD, playable)
    }

    private fun showCategoryScreen(categoryWithEntries: VodCategoryWithEntries) {
        screenManagerBus.changeScreenMessage.post(VodCategoryScreen(categoryWithEntries))
    }

    override fun onFocusSearchFromMenu(): View? {
        // The fragment's root view is returned as the focus target when leaving the menu, or null
        // if the view is not created.
        return view
    }

    override fun willMenuOpenOnFocusLeftEdge(): Boolean {
        // Do not open Menu on focus top>left if row is scrolling
        // Open it if the view is not a vertical grid view
        return (view as? VerticalGridView)?.let {
            // Returns true when the root view is not a VerticalGridView.
            it.scrollState == RecyclerView.SCROLL_STATE_IDLE
        } ?: true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("onDestroyView")
        // The base view teardown runs first, then the disposables tied to this view are cleared,
        // and then the view model is told the view is gone.
        viewDisposables.clear()
        viewModel.onDestroyView()
    }

    private fun handleError(throwable: Throwable) {
        // The progress bar is hidden first, so a failed load does not leave it spinning behind the
        // error toast.
        progressBarManager.hide()

        errorHandler.handleErrorAndShowToast(throwable)
    }
}
