/*
 * Shows search results as a vertical list of rows fed by the parent fragment's SearchViewModel.
 * Channel results go into one shared channel adapter, and each recommendation category gets its
 * own poster adapter, cached by content id. Whenever the view model signals a row change, the rows
 * are rebuilt in the order given by catalog metadata. Rows are built on a background dispatcher,
 * and only the final adapter update runs on the main thread. The optional back callback is handed
 * to every row adapter.
 */
package cz.garrolix.androidtv.search.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.lifecycle.lifecycleScope
import cz.garrolix.android.common.extensions.findValueByKey
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.leanback.fragment.LeanbackDimenPadding
import cz.garrolix.androidtv.homescreen.CatalogOrderMetadata
import cz.garrolix.androidtv.homescreen.ListRowImpl
import cz.garrolix.androidtv.homescreen.channel.ChannelRowAdapter
import cz.garrolix.androidtv.homescreen.channel.ChannelRowHeaderView
import cz.garrolix.androidtv.homescreen.wrapper.CategoryItem
import cz.garrolix.androidtv.search.SearchViewModel
import cz.garrolix.androidtv.search.components.LabeledPosterRowAdapter
import cz.garrolix.androidtv.search.components.SearchAdapter
import cz.garrolix.androidtv.search.components.SearchPresenterSelector
import cz.garrolix.androidtv.search.wrappers.RecommendationSearchCategory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class SearchResultsFragment() : Hilt_SearchResultsFragment<SearchAdapter>() {

    /**
     * Scoped to the parent fragment, so both share one view model instance; requireParentFragment
     * throws if this fragment is not nested in another.
     */
    private val viewModel: SearchViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    @Inject
    lateinit var channelAdapter: ChannelRowAdapter
    @Inject
    lateinit var recommendationAdapterProvider: Provider<LabeledPosterRowAdapter>
    @Inject
    lateinit var searchPresenterSelector: SearchPresenterSelector
    @Inject
    override lateinit var stringProvider: StringProvider

    /**
     * Keyed by category content id and kept across updates, so a category that stays in the
     * results keeps its adapter instance.
     */
    private val recommendationAdapters: MutableMap<String, LabeledPosterRowAdapter> = mutableMapOf()

    /**
     * Set only by the secondary constructor; a fragment created through the no-argument
     * constructor leaves it null.
     */
    private var onBackPressed: (() -> Unit)? = null

    constructor(onBackPressed: () -> Unit): this() {
        this.onBackPressed = onBackPressed
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With item and child layout animations off, replacing the whole row list does not
        // animate.
        verticalGridView.itemAnimator = null
        verticalGridView.setAnimateChildLayout(false)
        progressBarManager.hide()

        observeData()

        channelAdapter.onBackPressed = onBackPressed
    }

    override fun createAdapter(): SearchAdapter {
        return SearchAdapter(searchPresenterSelector)
    }

    override fun getContentPadding(): LeanbackDimenPadding? {
        return super.getContentPadding()?.apply {
            top = R.dimen.search_results_padding_top
        }
    }

    private fun observeData() {
        viewModel.channels.observe(viewLifecycleOwner) {
            channelAdapter.update(it)
        }

        viewModel.recommendations.observe(viewLifecycleOwner) {
            rebuildRecommendationAdapters(it)
        }

        viewModel.rowsChangedEvent.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                rebuildRows(it)
            }
        }
    }

    /**
     * Builds the new pairs first and then replaces the map contents. Ids still present reuse their
     * adapter, new ids get a fresh one from the provider, and missing ids are dropped. Example:
     * map {a, b} and categories [b, c] give b reused, c new, a removed.
     */
    private fun rebuildRecommendationAdapters(categoryList: List<RecommendationSearchCategory>) {
        val newMap = mutableListOf<Pair<String, LabeledPosterRowAdapter>>()
        categoryList.forEach { category ->
            val adapter = recommendationAdapters[category.contentId] ?: recommendationAdapterProvider.get()
            adapter.onBackPressed = onBackPressed
            adapter.update(category.items)
            newMap.add(category.contentId to adapter)
        }
        recommendationAdapters.clear()
        recommendationAdapters.putAll(newMap)
    }

    private suspend fun rebuildRows(catalogOrderMetaData: List<CatalogOrderMetadata>) {
        // Copies the map before leaving the main thread, so a recommendations update arriving
        // meanwhile cannot change the map being read.
        val adapters = recommendationAdapters.toMutableMap()
        withContext(Dispatchers.Default) {
            // A null or empty channel list means no channel row is built.
            val hasChannels = viewModel.channels.value?.isNotEmpty() == true
            val rows = catalogOrderMetaData.mapIndexedNotNull { index, metadata ->
                when  {
                    // Channel metadata without channel results falls to the else branch and
                    // becomes a row only if a recommendation adapter has that exact id; otherwise
                    // it is dropped. The index is the metadata position, so gaps stay. Example:
                    // [channels, x, y] with no channels and only a y adapter gives one row with
                    // index 2.
                    metadata.id.startsWith("searchCatalog:channels") && hasChannels -> {
                        ListRowImpl.ChannelsListRow(channelAdapter, metadata.id, index)
                    }
                    else -> adapters.findValueByKey { it == metadata.id }?.let { adapter ->
                        ListRowImpl.RecommendationListRow(metadata.title, adapter, metadata.id, index)
                    }
                }
            }

            // The adapter update has to run on the main thread.
            withContext(Dispatchers.Main) {
                (rowsAdapter as SearchAdapter).update(rows)
            }
        }
    }

    override fun setupOnItemViewSelectedListener(): OnItemViewSelectedListener {
        return OnItemViewSelectedListener { _, _, rowViewHolder, _ ->
            val row = rowViewHolder?.row
            // Selecting inside the channel row rebinds its header with the translated channels
            // title.
            if (rowViewHolder != null && row is ListRowImpl.ChannelsListRow) {
                with(rowViewHolder.headerViewHolder.view) {
                    if (this is ChannelRowHeaderView) {
                        bindSearchChannels(stringProvider.tr(Translation.CHANNELS))
                    }
                }
            }
        }
    }

    override fun setupOnItemViewClickedListener(): OnItemViewClickedListener {
        // Only CategoryItem clicks reach the view model; clicks on any other item type are
        // ignored.
        return OnItemViewClickedListener { _, item, _, _ ->
            when (item) {
                is CategoryItem -> {
                    viewModel.onItemClicked(item)
                }
            }
        }
    }
}
