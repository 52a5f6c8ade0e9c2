/*
 * Configures the grid inside each list row before the standard bind runs. The focused card is
 * pinned at a fixed pixel offset from the left edge. Scrolling follows focus in aligned mode,
 * extra space is laid out beyond the screen, and child clipping is off.
 */
package cz.garrolix.androidtv.component.leanback.presenter

import android.content.res.Resources

import androidx.annotation.DimenRes
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowPresenter

import cz.garrolix.androidtv.R

open class LeftEdgeListRowPresenter(private val resources: Resources) : ListRowPresenter() {
    companion object {
        private val DEFAULT_OFFSET = R.dimen.default_left_edge_presenter_offset

        private val AREA_TO_CACHE = R.dimen.presenter_area_to_cache
    }

    /**
     * Device specific setup.
     */
    @DimenRes
    var offsetResource = DEFAULT_OFFSET

    /**
     * Grid settings are applied on every bind; offsetResource can be changed between binds to use
     * a different offset.
     */
    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any) {

        // !!! IMPORTANT NOTE - specify reasonable offset in device specific values and resources

        with((holder as ListRowPresenter.ViewHolder).gridView) {
            // Align left-end of cards to left-edge + offset
            windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
            // Resolves the resource to pixels on every bind; since the percent offset is disabled,
            // this pixel count alone sets the focus position.
            windowAlignmentOffset = resources.getDimensionPixelOffset(offsetResource)
            windowAlignmentOffsetPercent = BaseGridView.WINDOW_ALIGN_OFFSET_PERCENT_DISABLED
            // Smooth transitions
            focusScrollStrategy = BaseGridView.FOCUS_SCROLL_ALIGNED
            // Prefetch viewholders
            extraLayoutSpace = resources.getDimensionPixelOffset(AREA_TO_CACHE)
            // Lets focused or scaled cards draw beyond the grid's bounds.
            clipChildren = false
        }

        super.onBindRowViewHolder(holder, item)
    }
}
