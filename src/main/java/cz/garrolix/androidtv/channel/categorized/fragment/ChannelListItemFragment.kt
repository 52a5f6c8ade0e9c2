/*
 * Shows the channels of the currently selected category as a single-column Leanback grid and sends
 * user actions to a CategorizedChannelsViewModel shared with the parent fragment. The view model's
 * selected category state fills the adapter, its position event moves the selection, and its
 * refresh event redraws the items. Selecting or clicking a LivePlayable, and scrolling the grid,
 * are reported back to it. On resume, the previously selected playable is selected again by its
 * index in the current channel list.
 */
package cz.garrolix.androidtv.channel.categorized.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.VerticalGridView
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.channel.categorized.CategorizedChannelsViewModel
import cz.garrolix.androidtv.channel.categorized.fragment.adapter.ChannelListItemAdapter
import cz.garrolix.androidtv.component.leanback.fragment.LeanbackDimenPadding
import cz.garrolix.androidtv.component.leanback.fragment.grid.LeanbackGridItemSpacing
import dagger.hilt.android.AndroidEntryPoint
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject

@AndroidEntryPoint
class ChannelListItemFragment : Hilt_ChannelListItemFragment<ChannelListItemAdapter>() {

    @Inject
    lateinit var channelListItemAdapter: ChannelListItemAdapter

    @Inject
    override lateinit var stringProvider: StringProvider

    /**
     * Scoping the view model to the parent fragment means the selection, click and scroll calls
     * below reach the same instance the parent uses; a fragment-scoped instance would keep them to
     * itself.
     */
    private val viewModel: CategorizedChannelsViewModel by viewModels(
        ownerProducer = { requireParentFragment() } // Share with parent fragment
    )

    override fun onGridViewBound(gridView: VerticalGridView) {
        gridView.updateLayoutParams { width = MATCH_PARENT }
        // Every scroll step sends the parent the current result of shouldShowTopGradient, so its
        // top gradient follows the grid's scroll position.
        gridView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                viewModel.onChannelScrollChanged(shouldShowTopGradient())
            }
        })
    }

    override fun onDestroyView() {
        // Removes the anonymous listener from the grid before teardown, so no more scroll
        // callbacks reach the view model once the view is gone.
        gridView?.clearOnScrollListeners()
        super.onDestroyView()
    }

    override fun createAdapter() = channelListItemAdapter

    /**
     * With one column, the grid behaves as a vertical list.
     */
    override fun getNumberOfColumns() = COLUMNS

    override fun getItemSpacing() = LeanbackGridItemSpacing(
        R.dimen.channel_list_categories_vertical_spacing,
        R.dimen.zero
    )

    override fun getContentPadding(): LeanbackDimenPadding = LeanbackDimenPadding(
        left = R.dimen.channel_list_items_padding_start,
        top = R.dimen.channel_list_list_items_padding_top,
        right = R.dimen.zero,
        bottom = R.dimen.channel_list_items_padding_bottom,
    )

    override fun getItemZoomFactor() = 4

    /**
     * Items that are not LivePlayable are ignored by the safe cast, so only channels reach the
     * view model.
     */
    override fun setupOnItemViewSelectedListener() = OnItemViewSelectedListener { _, item, _, _ ->
        (item as? LivePlayable)?.let { viewModel.onChannelItemSelected(it) }
    }

    override fun setupOnItemViewClickedListener(): OnItemViewClickedListener = OnItemViewClickedListener { _, item, _, _ ->
        (item as? LivePlayable)?.let { viewModel.onChannelItemClicked(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()

        progressBarManager.hide()
    }

    override fun onResume() {
        super.onResume()

        val selectedPlayable = viewModel.selectedPlayableState
        // This falls back to an empty list when there is no category state or its value is absent.
        val channels = viewModel.selectedCategoryState.value?.orNull?.channels.orEmpty()

        if (selectedPlayable != null && channels.isNotEmpty()) {
            // indexOf gives -1 when the playable is not in the current category's channels.
            setSelectedPosition(channels.indexOf(selectedPlayable))
        }
    }

    private fun observeData() {
        viewModel.selectedCategoryState.observe(viewLifecycleOwner) {
            // An absent category clears the grid rather than leaving the previous channels shown.
            gridAdapter.update(it.orNull?.channels ?: emptyList())
        }

        viewModel.channelPositionEvent.observe(viewLifecycleOwner) {
            setSelectedPositionPost(it)
        }

        viewModel.refreshChannelsEvent.observe(viewLifecycleOwner) {
            notifyDataSetChanged()
        }
    }

    companion object {
        const val COLUMNS = 1
    }
}
