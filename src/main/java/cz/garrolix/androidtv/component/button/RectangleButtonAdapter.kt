/*
 * Leanback adapter that builds and binds RectangleButtonView rows and manages the frozen flag of
 * its buttons. freezeButton marks one matching button and redraws its row, unfreezeButtons clears
 * the first frozen button and redraws it, and notifyButtonChanged redraws a row after outside
 * edits. Lookups go through RectangleButton.equals, so they match on id and enabled state.
 */
package cz.garrolix.androidtv.component.button

import android.view.ViewGroup
import cz.garrolix.androidtv.component.leanback.adapter.SingleLeanbackArrayAdapter
import timber.log.Timber

open class RectangleButtonAdapter : SingleLeanbackArrayAdapter<RectangleButton, RectangleButtonView>() {

    /**
     * Rows count as unchanged when identifiers match, which by default means the same id.
     */
    override fun areContentsTheSame(oldItem: RectangleButton, newItem: RectangleButton): Boolean {
        return oldItem.computeContentUniqueIdentifier() == newItem.computeContentUniqueIdentifier()
    }

    override fun onCreateView(parent: ViewGroup): RectangleButtonView {
        // Size is set before the transformer runs, so an override can still change it.
        return RectangleButtonView(parent.context).apply {
            buttonWidthDp = getButtonWidthDp()
            buttonHeightDp = getButtonHeightDp()
            applyRectangleButtonViewTransformer(this)
        }
    }

    override fun onBindView(item: RectangleButton, view: RectangleButtonView) {
        view.bind(item)
    }

    fun freezeButton(detailButton: RectangleButton) {
        Timber.d("freezeButton")
        indexOf { it == detailButton && it::class.java == detailButton::class.java }?.let { index ->
            (this[index] as? RectangleButton)?.frozen = true
            notifyItemRangeChanged(index, 1)
        }
    }

    fun unfreezeButtons() {
        Timber.d("unfreezeButtons")
        // Only the first frozen button is cleared; if its index lookup fails, the method returns
        // and the flag stays set.
        find { it.frozen }?.let { frozenButton ->
            indexOf { it == frozenButton }?.let { frozenButtonIndex ->
                frozenButton.frozen = false
                notifyItemRangeChanged(frozenButtonIndex, 1)
            } ?: return
        }
    }

    fun notifyButtonChanged(detailButton: RectangleButton) {
        indexOf { it == detailButton }?.let { index ->
            notifyItemRangeChanged(index, 1)
        }
    }

    /**
     * Width and height are given in dp and are open so subclasses can resize every button.
     */
    open fun getButtonWidthDp(): Int = 200

    open fun getButtonHeightDp(): Int = 30

    /**
     * Override this to adjust each newly created [RectangleButtonView]
     */
    open fun applyRectangleButtonViewTransformer(rectangleButtonView: RectangleButtonView): RectangleButtonView {
        return rectangleButtonView
    }
}
