/*
 * Shows the channel categories as a one-column leanback grid and shares the
 * CategorizedChannelsViewModel owned by the parent fragment. Selecting an item reports the
 * category, and clicking reports that focus should move to the channels. Scrolling reports whether
 * the top gradient should show. The fragment observes categories to refresh the adapter and, on
 * the first emission only, focus the default category. It observes the selected category to keep
 * the grid position in sync.
 */
package cz.garrolix.androidtv.channel.categorized.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.channel.categorized.CategorizedChannelsViewModel
import cz.garrolix.androidtv.channel.categorized.fragment.adapter.ChannelCategoryAdapter
import cz.garrolix.androidtv.channel.categorized.wrapper.ChannelCategory
import cz.garrolix.androidtv.component.leanback.fragment.LeanbackDimenPadding
import cz.garrolix.androidtv.component.leanback.fragment.grid.LeanbackGridItemSpacing
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * One item per row, so the grid behaves as a vertical list.
 */
private const val COLUMNS = 1

@AndroidEntryPoint
class ChannelCategoryFragment : Hilt_ChannelCategoryFragment<ChannelCategoryAdapter>() {

    @Inject
    lateinit var channelCategoryAdapter: ChannelCategoryAdapter

    override fun createAdapter(): ChannelCategoryAdapter {
        return channelCategoryAdapter
    }

    /**
     * Keeps the default-focus selection to the first categories emission, so later rebuilds do not
     * move focus back.
     */
    private var initItemSelected: Boolean = false

    @Inject
    override lateinit var stringProvider: StringProvider

    // Shared with the parent fragment
    private val viewModel by viewModels<CategorizedChannelsViewModel>(
        ownerProducer = {
            requireParentFragment()
        }
    )

    override fun getItemZoomFactor(): Int = 0

    override fun getNumberOfColumns(): Int = COLUMNS

    override fun getItemSpacing() = LeanbackGridItemSpacing(
        R.dimen.channel_list_categories_vertical_spacing,
        R.dimen.zero
    )

    override fun getContentPadding() = LeanbackDimenPadding(
        R.dimen.zero,
        R.dimen.zero,
        R.dimen.zero,
        R.dimen.channel_list_categories_bottom_padding
    )

    /**
     * The clicked item is ignored: any click moves focus to the channel section.
     */
    override fun setupOnItemViewClickedListener(): OnItemViewClickedListener {
        return OnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
            viewModel.onClickedCategory()
        }
    }

    /**
     * Fires on every focus move, so each move restarts the model's refresh timer. Items that are
     * not categories are ignored.
     */
    override fun setupOnItemViewSelectedListener(): OnItemViewSelectedListener {
        return OnItemViewSelectedListener { itemViewHolder, item, rowViewHolder, row ->
            if (item is ChannelCategory) {
                viewModel.onSelectedCategory(item)
            }
        }
    }

    /**
     * Makes the grid fill its parent's width. The scroll listener passes the top-gradient flag to
     * the model after each scroll.
     */
    override fun onGridViewBound(gridView: VerticalGridView) {
        with (gridView) {
            layoutParams = layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    viewModel.onCategoryScrollChanged(shouldShowTopGradient())
                }
            })
        }
    }

    /**
     * Removes the scroll listener added in onGridViewBound before the base class tears the view
     * down.
     */
    override fun onDestroyView() {
        gridView?.clearOnScrollListeners()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progressBarManager.hide()

        observeData()
    }


    private fun observeData() {
        // On the first emission, selects the first category marked defaultFocus. If none is marked
        // (index -1), the selection is left alone.
        viewModel.categories.observe(viewLifecycleOwner) {
            gridAdapter.update(it)
            if (!initItemSelected) {
                initItemSelected = true
                val selectedItemIndex = it.indexOfFirst { category -> category.defaultFocus }
                if (selectedItemIndex >= 0) {
                    setSelectedPosition(selectedItemIndex)
                }
            }
        }
        // A selected category moves the grid to its index, and None moves it to position 0.
        viewModel.selectedCategoryState.observe(viewLifecycleOwner) {
            it.getOrNull()?.let {
                setPosition(it.index)
            } ?: run { setPosition(0) }
        }

    }
}
