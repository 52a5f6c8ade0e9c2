/*
 * Vertical grid presenter that applies optional pixel spacing to its grid, keeps the view holder
 * it last bound so the owner can reach the grid, and lets subclasses give a corner radius for the
 * shadow overlay options.
 */
package cz.garrolix.androidtv.component.leanback.fragment.grid

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.ShadowOverlayHelper
import androidx.leanback.widget.VerticalGridPresenter
import androidx.leanback.widget.VerticalGridView

open class BaseVerticalGridPresenter(
        focusZoomFactor: Int,
        useFocusDimmer: Boolean,
        private val verticalSpacingPx: Int?,
        private val horizontalSpacingPx: Int?
) : VerticalGridPresenter(focusZoomFactor, useFocusDimmer) {

    var viewHolder: ViewHolder? = null
        private set

    override fun initializeGridViewHolder(vh: ViewHolder) {
        vh.gridView.apply {
            // Spacing is set before the superclass sets up the grid; a null value keeps the grid's
            // own spacing.
            verticalSpacingPx?.let(this::setVerticalSpacing)
            horizontalSpacingPx?.let(this::setHorizontalSpacing)
        }
        super.initializeGridViewHolder(vh)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        super.onBindViewHolder(viewHolder, item)
        // Only one holder is kept; a later bind replaces it.
        this.viewHolder = viewHolder as ViewHolder
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        super.onUnbindViewHolder(viewHolder)
        this.viewHolder = null
    }

    override fun createShadowOverlayOptions(): ShadowOverlayHelper.Options {
        val cornerRadius = cornerRadius()
        return if (cornerRadius != null) {
            // A non-null radius builds a fresh Options object with only that radius set, in place
            // of the superclass defaults.
            ShadowOverlayHelper.Options().roundedCornerRadius(cornerRadius)
        } else {
            super.createShadowOverlayOptions()
        }
    }

    protected open fun cornerRadius(): Int? = null

}
