/*
 * Passes a row's select level to ShadowableFrameLayout cards instead of the default leanback
 * shadow, with other children left to the base class dimming. The direction flag compares the
 * current level with the one saved on the last onSelectLevelChanged call. The latest expanded and
 * selected states from the base callbacks are recorded, then a single hook is called so a subclass
 * can react to either change in one place.
 */
package cz.garrolix.androidtv.component.leanback

import android.view.View
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.ShadowOverlayContainer

open class ShadowableListRowPresenter: ListRowPresenter {

    /**
     * Holds whatever the most recent onRowViewExpanded call passed, for any row this presenter
     * serves.
     */
    var expanded: Boolean = false
        protected set

    var selected: Boolean = false
        protected set

    /**
     * Shared by all rows; each select level change overwrites it.
     */
    private var previousSelectLevel: Float = 0f

    constructor(): super()

    constructor(focusZoomFactor: Int): super(focusZoomFactor)

    constructor(focusZoomFactor: Int, useFocusDimmer: Boolean): super(focusZoomFactor, useFocusDimmer)

    override fun isUsingDefaultShadow(): Boolean {
        return false
    }

    override fun applySelectLevelToChild(rowViewHolder: ListRowPresenter.ViewHolder, childView: View) {
        val frameLayout = (childView as? ShadowOverlayContainer)?.wrappedView as? ShadowableFrameLayout
        if (frameLayout != null) {
            frameLayout.applyShadowLevel(getSelectLevel(rowViewHolder), isShowing(rowViewHolder))
        } else {
            super.applySelectLevelToChild(rowViewHolder, childView)
        }
    }

    override fun onSelectLevelChanged(holder: RowPresenter.ViewHolder) {
        super.onSelectLevelChanged(holder)
        previousSelectLevel = getSelectLevel(holder)
    }

    protected fun isShowing(holder: RowPresenter.ViewHolder): Boolean {
        // True only while the level rises, e.g. previous 0.2 and current 0.5; equal levels give
        // false.
        return previousSelectLevel - getSelectLevel(holder) < 0f
    }

    override fun onRowViewExpanded(holder: RowPresenter.ViewHolder, expanded: Boolean) {
        super.onRowViewExpanded(holder, expanded)
        // Set before the hook runs so an override reads the new value.
        this.expanded = expanded
        onRowViewExpandedOrSelected(holder)
    }

    override fun onRowViewSelected(holder: RowPresenter.ViewHolder, selected: Boolean) {
        super.onRowViewSelected(holder, selected)
        this.selected = selected
        onRowViewExpandedOrSelected(holder)
    }

    /**
     * Empty by default; called after super and after the matching field is updated.
     */
    protected open fun onRowViewExpandedOrSelected(holder: RowPresenter.ViewHolder) {

    }
}
