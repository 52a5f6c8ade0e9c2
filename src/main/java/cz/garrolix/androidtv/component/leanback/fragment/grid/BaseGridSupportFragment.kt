/*
 * Abstract base for Leanback vertical grid screens: it creates the subclass adapter in onCreate,
 * then in onCreateView builds the grid presenter before the superclass sets up its view, attaches
 * the adapter, sets up a delayed progress bar and inflates an overlay holding an empty-state view.
 * Subclasses tune the grid through the open hooks, which are read once while the presenter is
 * built. The grid view itself is reached through the presenter, which stores the view holder it
 * last bound. onDestroyView undoes what onCreateView added to the container.
 */
package cz.garrolix.androidtv.component.leanback.fragment.grid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.leanback.R
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.BrowseFrameLayout
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.VerticalGridView
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.component.leanback.fragment.LeanbackDimenPadding
import cz.garrolix.androidtv.component.leanback.fragment.LeanbackEmptyViewParams
import cz.garrolix.androidtv.databinding.LeanbackBaseFragmentOverlayBinding
import cz.garrolix.androidtv.databinding.LeanbackEmptyViewBinding

abstract class BaseGridSupportFragment<A : ObjectAdapter> : VerticalGridSupportFragment() {

    /**
     * Set once in onCreate and reused by every view created for this fragment, so its contents
     * survive view recreation.
     */
    lateinit var gridAdapter: A
        private set

    /**
     * Non-null only between setupOverlayView and onDestroyView.
     */
    private var overlayViewBinding: LeanbackBaseFragmentOverlayBinding? = null
    /**
     * Removes the overlay root from the container it was inflated into; it runs in onDestroyView.
     */
    private var overlayViewDestroyTask: (() -> Unit)? = null

    abstract var stringProvider: StringProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gridAdapter = createAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The presenter has to be assigned before the superclass builds its view, because the
        // framework's view setup uses gridPresenter.
        setupGrid()
        val v = super.onCreateView(inflater, container, savedInstanceState)
        adapter = gridAdapter
        progressBarManager.apply {
            setInitialDelay(PROGRESS_BAR_DELAY_MS)
            // The progress bar is attached to the fragment's container rather than to the
            // fragment's own view.
            setRootView(container as FrameLayout)
        }
        setupOverlayView(inflater, container)
        return v
    }

    private fun setupGrid() {
        // The hooks are read into locals here, so the presenter keeps these values even if a
        // hook's result changes later.
        val itemSpacing = getItemSpacing()
        val isUsingDefaultShadow = isUsingDefaultShadow()
        val cornerRadius = cornerRadius()
        val zoomFactor = getItemZoomFactor()
        val verticalSpacingPx = itemSpacing?.vertical?.let(resources::getDimensionPixelSize)
        val horizontalSpacingPx = itemSpacing?.horizontal?.let(resources::getDimensionPixelSize)

        gridPresenter = object : BaseVerticalGridPresenter(
                focusZoomFactor = zoomFactor,
                useFocusDimmer = false,
                verticalSpacingPx = verticalSpacingPx,
                horizontalSpacingPx = horizontalSpacingPx
        ) {

            // Uses the radius from the fragment hook if there is one, otherwise the presenter
            // default, which is null and keeps the default shadow options.
            override fun cornerRadius(): Int? = cornerRadius ?: super.cornerRadius()

            override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
                super.onBindViewHolder(viewHolder, item)
                (viewHolder.view as? VerticalGridView)?.let { gridView ->
                    onGridViewBound(gridView)
                    // These steps run on each bind: the subclass hook first, then animations are
                    // turned off and the content padding is reapplied.
                    gridView.itemAnimator = null
                    gridView.setAnimateChildLayout(false)
                    refreshGridPadding(gridView)
                }
            }

            override fun isUsingDefaultShadow(): Boolean {
                // Returns the captured fragment value; inside this object, the bare method name
                // would resolve to the presenter's own method.
                return isUsingDefaultShadow
            }

        }
        gridPresenter.apply {
            numberOfColumns = this@BaseGridSupportFragment.getNumberOfColumns()
            shadowEnabled = true
            enableChildRoundedCorners(areRoundedCornersEnabled())
        }
    }

    /**
     * Gets the actual VerticalGridView used by this fragment.
     * This is somewhat of a hack since Leanback doesn't provide an officially sanctioned way
     * of retrieving the view holder, so the presenter keeps it for us.
     */
    val gridView: VerticalGridView? get() {
        // Null before the first bind and after an unbind.
        return (gridPresenter as? BaseVerticalGridPresenter)?.viewHolder?.view as? VerticalGridView
    }

    protected fun getGridFrame() = view?.findViewById<BrowseFrameLayout>(R.id.grid_frame)

    protected open fun onGridViewBound(gridView: VerticalGridView) = Unit

    protected open fun onInflateOverlayView(
            inflater: LayoutInflater,
            binding: LeanbackBaseFragmentOverlayBinding
    ) = Unit

    protected open fun isUsingDefaultShadow(): Boolean = false

    protected open fun areRoundedCornersEnabled(): Boolean = true

    protected open fun cornerRadius(): Int? = null

    protected open fun getItemZoomFactor(): Int = 2

    protected open fun getItemSpacing(): LeanbackGridItemSpacing? = LeanbackGridItemSpacing()

    /**
     * The default argument is read on each call, so a call with no argument pads the grid
     * currently bound, or does nothing if none is bound.
     */
    protected fun refreshGridPadding(gridView: VerticalGridView? = this.gridView) {
        // A null padding from the hook leaves the grid's current padding unchanged.
        val dimenPadding = getContentPadding() ?: return
        gridView?.setPadding(
                resources.getDimensionPixelSize(dimenPadding.left),
                resources.getDimensionPixelSize(dimenPadding.top),
                resources.getDimensionPixelSize(dimenPadding.right),
                resources.getDimensionPixelSize(dimenPadding.bottom))
    }

    protected open fun getContentPadding(): LeanbackDimenPadding? = LeanbackDimenPadding()

    private fun setupOverlayView(inflater: LayoutInflater, container: ViewGroup?) {
        LeanbackBaseFragmentOverlayBinding.inflate(
                inflater, container, true)
                .also {
                    // Passing true to inflate adds the overlay root straight into the fragment's
                    // container, so it has to be removed by hand.
                    overlayViewBinding = it
                    onInflateOverlayView(inflater, it)
                    overlayViewDestroyTask = { container?.removeView(it.root) }
                    // The empty view is filled after the subclass hook, so this message and
                    // animation replace anything the hook set on them.
                    setupEmptyView(it.emptyView)
                }
    }

    private fun setupEmptyView(emptyViewBinding: LeanbackEmptyViewBinding) {
        val viewParams = setupEmptyViewParams()
        emptyViewBinding.apply {
            message.text = stringProvider.translate(viewParams.headerTranslation)
            anim.setAnimation(viewParams.animRes)
        }
    }

    protected open fun setupEmptyViewParams() = LeanbackEmptyViewParams(
            headerTranslation = Translation.NO_RESULTS,
    )

    protected fun toggleEmptyView(isEmptyViewVisible: Boolean) {
        // If the overlay is gone, the visibility change is skipped, but the focus changes below
        // still run.
        overlayViewBinding?.emptyView?.root?.visibility = if (isEmptyViewVisible) View.VISIBLE else View.GONE
        if (isNotFocusableIfEmpty()) {
            // While the empty view shows, neither the grid frame nor the grid can take focus;
            // hiding it makes both focusable again.
            getGridFrame()?.isFocusable = !isEmptyViewVisible
            gridView?.isFocusable = !isEmptyViewVisible
        }
    }

    protected open fun setupOnItemViewSelectedListener(): OnItemViewSelectedListener? = null

    protected open fun setupOnItemViewClickedListener(): OnItemViewClickedListener? = null

    private fun isNotFocusableIfEmpty(): Boolean = true

    protected abstract fun getNumberOfColumns(): Int

    protected abstract fun createAdapter(): A

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because of the start delay, the bar only appears if it is still shown after
        // PROGRESS_BAR_DELAY_MS.
        progressBarManager.show()
        setOnItemViewSelectedListener(setupOnItemViewSelectedListener())
        onItemViewClickedListener = setupOnItemViewClickedListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        progressBarManager.hide()
        // The overlay is removed and both references are cleared, so the next onCreateView
        // inflates a fresh overlay.
        overlayViewDestroyTask?.invoke()
        overlayViewDestroyTask = null
        overlayViewBinding = null
    }

    protected fun shouldShowTopGradient(): Boolean {
        val gridView = this.gridView ?: return false
        if (gridView.selectedPosition == 0) { // no gradient while the top item is selected
            return false
        }
        if (gridAdapter.size() == 0) { // dont show if empty
            return false
        }
        // If row 0 has no view holder, it is taken as scrolled out of view and the gradient is
        // shown.
        val topItem = gridView.findViewHolderForAdapterPosition(0) ?: return true
        // Example: with paddingTop 48 and the top item at -20, the difference is -68, so the
        // gradient shows; it is hidden only when the first item sits exactly at the padding edge.
        return topItem.itemView.top - gridView.paddingTop != 0
    }

    /**
     * Reports every item as changed; with an empty adapter the range is empty.
     */
    protected fun notifyDataSetChanged() = gridAdapter.notifyItemRangeChanged(0, gridAdapter.size())

    protected fun setPosition(position: Int) {
        gridView?.setSelectedPosition(position)
    }

    protected fun setSelectedPositionPost(position: Int) {
        gridView?.also {
            // The selection is posted to the view's queue, so it runs after work already queued
            // there instead of straight away like setPosition.
            it.post { it.setSelectedPosition(position) }
        }
    }

}

/**
 * Delay in milliseconds before a requested progress bar actually appears.
 */
private const val PROGRESS_BAR_DELAY_MS = 500L
