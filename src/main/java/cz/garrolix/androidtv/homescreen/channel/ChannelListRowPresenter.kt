/*
 * Presents the home screen channel row with a medium focus zoom, its own header presenter and a
 * separator decoration. On bind, it lets the grid draw children outside their bounds and, for rows
 * backed by ChannelRowAdapter, attaches one SeparatorDecoration per grid view. The decoration adds
 * extra right space after the last played channel card. Once setupItemDecoration enables it, it
 * also draws a divider beside the first attached card.
 */
package cz.garrolix.androidtv.homescreen.channel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.RowPresenter
import androidx.recyclerview.widget.RecyclerView
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.leanback.ShadowableLeftEdgeListRowPresenter
import cz.garrolix.androidtv.homescreen.wrapper.CategoryItem
import javax.inject.Inject

/**
 * Presenter for a channel row in home screen.
 */
open class ChannelListRowPresenter @Inject constructor() : ShadowableLeftEdgeListRowPresenter(FocusHighlight.ZOOM_FACTOR_MEDIUM) {

    /**
     * Sets the resource used for the row offset and replaces the default header with
     * ChannelRowHeaderPresenter.
     */
    init {
        offsetResource = R.dimen.channel_presenter_offset
        headerPresenter = ChannelRowHeaderPresenter()
    }
    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any) {
        super.onBindRowViewHolder(holder, item)
        with ((holder.view as ListRowView).gridView) {
            // With clipping off, children can draw past their own bounds inside the grid.
            clipChildren = false
            val adapter = (holder.row as? ListRow)?.adapter as? ChannelRowAdapter ?: return
            // Row view holders can be bound again, so the count check keeps a single decoration
            // per grid view. Rows whose adapter is not a ChannelRowAdapter get none.
            if (this.itemDecorationCount == 0) {
                this.addItemDecoration(SeparatorDecoration(this.context, adapter))
            }
        }
    }

    override fun isUsingDefaultShadow() = false
    override val isUsingUpdateAnimations = false

    /**
     * Turns the separator after the first card on or off. Until this is called with true,
     * [SeparatorDecoration.drawSeparator] is false and no separator is displayed.
     */
    fun setupItemDecoration(holder: RowPresenter.ViewHolder, drawSeparator: Boolean) {
        with ((holder.view as ListRowView).gridView) {
            // The call does nothing when the grid has no decoration, or when the first one is not
            // a SeparatorDecoration.
            if (this.itemDecorationCount <= 0) {
                return
            }
            ((this.getItemDecorationAt(0) as? SeparatorDecoration) ?: return).drawSeparator = drawSeparator
        }
    }

    /**
     * Adds [offsetPx] of space after the last played channel and draws a divider
     * [dividerLeftMarginPx] to the right of the first card:
     *
     * [First card] [dividerLeftMarginPx] [dividerWidthPx] ...
     */
    private class SeparatorDecoration(
        context: Context,
        private val adapter: ChannelRowAdapter
    ) : RecyclerView.ItemDecoration() {

        /**
         * Changed through setupItemDecoration and read on every onDraw pass.
         */
        var drawSeparator = false
        private val dividerPaint = Paint()
            .apply {
                color = ContextCompat.getColor(context, R.color.grey_border)
            }
        private val offsetPx = context.resources.getDimensionPixelSize(R.dimen.home_screen_last_played_channel_right_margin)
        private val dividerWidthPx = context.resources.getDimensionPixelSize(R.dimen.home_screen_channel_divider_width)
        private val dividerLeftMarginPx = context.resources.getDimensionPixelSize(R.dimen.home_screen_channel_divider_left_margin)
        private val dividerBottomMarginPx = context.resources.getDimensionPixelSize(R.dimen.home_screen_channel_divider_bottom_margin)

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)

            if (!drawSeparator ) {
                return  // invisible separator
            }

            // Draws at most one divider, beside child 0, which is the first attached view of the
            // grid. Example: with a right edge at 300 px, a 16 px left margin and a 2 px width,
            // the rect spans x 316 to 318, from the card's top to its bottom minus
            // dividerBottomMarginPx.
            for (i in 0 until 1) {
                val view = parent.getChildAt(i) ?: continue
                val xPos = view.right + dividerLeftMarginPx
                val rect = Rect(
                    xPos,
                    view.top,
                    xPos + dividerWidthPx,
                    view.bottom - dividerBottomMarginPx
                )
                c.drawRect(rect, dividerPaint)
            }
        }

        /**
         * Only the last played channel card gets offsetPx on its right side; every other side and
         * every other card gets zero.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // A detached view has position NO_POSITION (-1) and gets no extra space.
            val item = if (position == RecyclerView.NO_POSITION) null else adapter[position]
            outRect.top = 0
            outRect.bottom = 0
            outRect.left = 0
            outRect.right = if (item is CategoryItem.Channel.LastPlayed) offsetPx else 0
        }
    }
}
