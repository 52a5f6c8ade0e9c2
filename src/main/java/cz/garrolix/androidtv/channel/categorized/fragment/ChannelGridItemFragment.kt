/*
 * Shows the channels of the selected category in a five-column leanback grid and passes selection,
 * clicks and scrolling to a CategorizedChannelsViewModel held by the parent fragment. The view
 * model drives the grid back: its category state refills the adapter, its position event moves the
 * selection and its refresh event redraws the items. A scroll listener is added when the grid is
 * bound and cleared in onDestroyView.
 */
package cz.garrolix.androidtv.channel.categorized.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.channel.categorized.CategorizedChannelsViewModel
import cz.garrolix.androidtv.channel.categorized.fragment.adapter.ChannelGridItemAdapter
import cz.garrolix.androidtv.component.leanback.fragment.LeanbackDimenPadding
import cz.garrolix.androidtv.component.leanback.fragment.grid.LeanbackGridItemSpacing
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ChannelGridItemFragment : Hilt_ChannelGridItemFragment<ChannelGridItemAdapter>() {

    companion object {
        const val COLUMNS = 5
    }

    @Inject
    lateinit var channelGridItemAdapter: ChannelGridItemAdapter

    @Inject
    override lateinit var stringProvider: StringProvider

    /**
     * Scoped to the parent fragment, so other children of that parent share this instance;
     * requireParentFragment throws if this fragment is not nested.
     */
    private val viewModel by viewModels<CategorizedChannelsViewModel>(
        { requireParentFragment() }
    )

    override fun getNumberOfColumns() = COLUMNS

    override fun onGridViewBound(gridView: VerticalGridView) {
        // Stretch the grid to the width of the parent view
        gridView.updateLayoutParams { width = FrameLayout.LayoutParams.MATCH_PARENT }
        gridView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Runs on every scroll callback, so the view model always holds the latest
                // top-gradient decision.
                viewModel.onChannelScrollChanged(shouldShowTopGradient())
            }
        })
    }

    override fun onDestroyView() {
        // Removes the listener added in onGridViewBound so scrolling stops reaching the view model
        // once the view is gone.
        gridView?.clearOnScrollListeners()
        super.onDestroyView()
    }

    override fun createAdapter(): ChannelGridItemAdapter = channelGridItemAdapter

    override fun getItemSpacing() = LeanbackGridItemSpacing(
        R.dimen.channel_list_items_vertical_spacing,
        R.dimen.channel_list_items_horizontal_spacing
    )

    override fun getContentPadding() = LeanbackDimenPadding(
        R.dimen.channel_grid_items_padding_start,
        R.dimen.channel_list_grid_items_padding_top,
        R.dimen.zero,
        R.dimen.channel_list_items_padding_bottom
    )

    override fun setupOnItemViewSelectedListener() = OnItemViewSelectedListener { _, item, _, _ ->
        (item as? LivePlayable)?.let { viewModel.onChannelItemSelected(it) }
    }

    override fun setupOnItemViewClickedListener() = OnItemViewClickedListener { _, item, _, _ ->
        (item as? LivePlayable)?.let { viewModel.onChannelItemClicked(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeData()
        // The spinner is hidden as soon as the observers are attached, without waiting for data.
        progressBarManager.hide()
    }

    override fun onResume() {
        super.onResume()
        val selectedChannel = viewModel.selectedPlayableState
        val categoryChannels = viewModel.selectedCategoryState.value?.getOrNull()?.channels.orEmpty()
        selectedChannel?.let {
            // Restores the stored channel on return; for example, if it is third in the category
            // list, position 2 is selected.
            if (categoryChannels.isNotEmpty()) gridView?.setSelectedPosition(categoryChannels.indexOf(it))
        }
    }

    private fun observeData() {
        // Update adapter
        viewModel.selectedCategoryState.observe(viewLifecycleOwner) {
            // A failed or absent category result becomes an empty list, which empties the grid.
            gridAdapter.update(it.getOrNull()?.channels.orEmpty())
        }

        // Select channel
        viewModel.channelPositionEvent.observe(viewLifecycleOwner) {
            setSelectedPositionPost(it)
        }

        // Redraw items after channels are refreshed
        viewModel.refreshChannelsEvent.observe(viewLifecycleOwner) {
            // Redraws the current items without replacing the list.
            notifyDataSetChanged()
        }
    }
}
