/*
 * Sets up each row's horizontal grid so the focused card sits a fixed pixel distance from the left
 * edge, taking spacing, offset and extra layout space from dimension resources before the leanback
 * base class binds the row. The default leanback shadow is turned off. A card wrapped in a
 * ShadowOverlayContainer around a ShadowableFrameLayout instead gets the row's select level plus a
 * direction flag. That flag compares the current level with the one stored on the last
 * onSelectLevelChanged call.
 */
package cz.garrolix.androidtv.component.leanback

import android.view.View
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.ShadowOverlayContainer
import cz.garrolix.androidtv.R

open class ShadowableLeftEdgeListRowPresenter : ListRowPresenter {

    companion object {
        private val DEFAULT_OFFSET = R.dimen.default_left_edge_presenter_offset
        private val DEFAULT_ITEM_SPACING = R.dimen.default_item_spacing
        private val AREA_TO_CACHE = R.dimen.presenter_area_to_cache
    }

    /**
     * Dimension resource id that is turned into pixels on every bind, so a change only affects
     * rows bound afterwards.
     */
    var offsetResource = DEFAULT_OFFSET

    var itemSpacingResource = DEFAULT_ITEM_SPACING

    /**
     * One value for the whole presenter, not per holder, so a select level change in any row
     * overwrites it.
     */
    private var previousSelectLevel: Float = 0f

    /**
     * When false, applySelectLevelToChild does nothing at all, not even the base class dimming.
     */
    protected open var shadowContent = true

    /** Must call constructor in the super class explicitly. **/
    constructor(): super()

    /** Must call constructor in the super class explicitly. **/
    constructor(focusZoomFactor: Int): super(focusZoomFactor)

    /** Must call constructor in the super class explicitly. **/
    constructor(focusZoomFactor: Int, useFocusDimmer: Boolean): super(focusZoomFactor, useFocusDimmer)

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any) {
        val viewHolder = holder as ListRowPresenter.ViewHolder
        val gridView = viewHolder.gridView
        val resources = gridView.resources

        gridView.windowAlignment = HorizontalGridView.WINDOW_ALIGN_NO_EDGE
        gridView.setHorizontalSpacing(resources.getDimensionPixelOffset(itemSpacingResource))
        gridView.windowAlignmentOffset = resources.getDimensionPixelOffset(offsetResource)
        // With the percent disabled and no edge alignment, only the pixel offset from the left
        // decides where the focused item lands.
        gridView.windowAlignmentOffsetPercent = HorizontalGridView.WINDOW_ALIGN_OFFSET_PERCENT_DISABLED
        gridView.setFocusScrollStrategy(HorizontalGridView.FOCUS_SCROLL_ALIGNED)
        gridView.setExtraLayoutSpace(resources.getDimensionPixelOffset(AREA_TO_CACHE))

        if (isUsingUpdateAnimations.not()) {
            gridView.itemAnimator = null
            gridView.setAnimateChildLayout(false)
        }

        super.onBindRowViewHolder(holder, item)
    }

    open val isUsingUpdateAnimations: Boolean
        get() = true

    override fun isUsingDefaultShadow(): Boolean {
        return false
    }

    override fun applySelectLevelToChild(rowViewHolder: ListRowPresenter.ViewHolder, childView: View) {
        if (shadowContent) {
            // Both casts must succeed; any other child view falls back to the base class handling.
            val frameLayout = (childView as? ShadowOverlayContainer)?.wrappedView as? ShadowableFrameLayout
            if (frameLayout != null) {
                frameLayout.applyShadowLevel(getSelectLevel(rowViewHolder), isShowing(rowViewHolder))
            } else {
                super.applySelectLevelToChild(rowViewHolder, childView)
            }
        }
    }

    override fun onSelectLevelChanged(holder: RowPresenter.ViewHolder) {
        super.onSelectLevelChanged(holder)
        // Stored after super, so any applySelectLevelToChild call made inside super still compares
        // against the old level.
        previousSelectLevel = getSelectLevel(holder)
    }

    protected fun isShowing(holder: RowPresenter.ViewHolder): Boolean {
        // Rising level gives true: previous 0.3, current 0.6 gives -0.3 < 0. An equal or falling
        // level gives false.
        return previousSelectLevel - getSelectLevel(holder) < 0f
    }

}
