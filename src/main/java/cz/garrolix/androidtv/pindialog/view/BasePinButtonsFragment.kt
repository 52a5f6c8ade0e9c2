/*
 * Shows the PIN keypad as a 3-column leanback grid filled from PinKey.createKeys and passes each
 * clicked key to a callback supplied by the caller. The adapter sends item key events back into
 * onKeyPressed. That method moves focus from the last key of a row to the first key of the next
 * row, and back again. onViewCreated must fill pinKeys before any focus call, because selectItem
 * finds positions in that list. The layout hooks remove padding and zoom and set equal spacing
 * between keys.
 */
package cz.garrolix.androidtv.pindialog.view

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.OnItemViewClickedListener
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.app.ThisDevice
import cz.garrolix.androidtv.component.leanback.fragment.LeanbackDimenPadding
import cz.garrolix.androidtv.component.leanback.fragment.grid.LeanbackGridItemSpacing
import cz.garrolix.androidtv.util.KeyCode
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
open class BasePinButtonsFragment : Hilt_BasePinButtonsFragment<PinAdapter>() {

    companion object {
        /**
         * Sets the click callback on a new instance; without it, onClick stays null and clicks do
         * nothing.
         */
        fun newInstance(onClick: (PinKey) -> Unit): BasePinButtonsFragment {
            return BasePinButtonsFragment().also { fragment ->
                fragment.setOnItemClick(onClick)
            }
        }

        private const val COLUMNS: Int = 3
    }

    protected var onClick: ((PinKey) -> Unit)? = null

    @Inject
    override lateinit var stringProvider: StringProvider

    /**
     * This is filled in onViewCreated; calling selectItem or onKeyPressed before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pinKeys: List<PinKey>

    /**
     * Key events from each item view come back to onKeyPressed through this adapter.
     */
    override fun createAdapter(): PinAdapter {
        return PinAdapter(this::onKeyPressed, stringProvider)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The keys are built synchronously below, so no loading indicator is shown.
        progressBarManager.hide()
        pinKeys = PinKey.createKeys()
        gridAdapter.update(pinKeys)
        // Initial focus goes to the centre key 5 on devices flagged for it, otherwise to Submit.
        selectItem(initKey = if (ThisDevice.Device().focusNumericKeyboardCenter) PinKey.Number(5) else PinKey.Submit)
    }

    override fun setupOnItemViewClickedListener(): OnItemViewClickedListener {
        // Items that are not PinKey are ignored, as is any click when onClick was never set.
        return OnItemViewClickedListener { itemViewHolder, item, rowViewHolder, row ->
            if (item is PinKey) {
                onClick?.invoke((item))
            }
        }
    }

    private fun selectItem(initKey: PinKey) {
        // indexOf matches because Number is a data class and Remove and Submit are objects, so
        // PinKey.Number(5) resolves to index 4.
        setSelectedPosition(pinKeys.indexOf(initKey))
    }

    // Moves focus across row ends of the 3-column keypad grid
    open fun onKeyPressed(item: PinKey?, event: KeyEvent): Boolean {
        // Only key-down is handled; other actions return false so default handling still sees
        // them.
        if (event.action != KeyEvent.ACTION_DOWN) {
            return false
        }

        return when {
            KeyCode.from(event.keyCode).isRight() -> {
                // In the right column, 3 goes to 4, 6 goes to 7, and 9 goes to Remove (index 9) at
                // the start of the bottom row. Submit and the other keys return false.
                when ((item as? PinKey.Number)?.value) {
                    3 -> {
                        selectItem(PinKey.Number(4))
                        true
                    }

                    6 -> {
                        selectItem(PinKey.Number(7))
                        true
                    }

                    9 -> {
                        selectItem(PinKey.Remove)
                        true
                    }

                    else -> {
                        false
                    }
                }
            }

            KeyCode.from(event.keyCode).isLeft() -> {
                // This mirrors the right-hand case: the first key of each lower row goes back to
                // the last key of the row above it.
                when {
                    (item as? PinKey.Number)?.value == 4 -> {
                        selectItem(PinKey.Number(3))
                        true
                    }

                    (item as? PinKey.Number)?.value == 7 -> {
                        selectItem(PinKey.Number(6))
                        true
                    }

                    item is PinKey.Remove -> {
                        selectItem(PinKey.Number(9))
                        true
                    }

                    else -> {
                        false
                    }
                }
            }

            else -> false
        }
    }

    /**
     * There is no padding on any side of the grid.
     */
    override fun getContentPadding(): LeanbackDimenPadding =
        LeanbackDimenPadding(
            right = R.dimen.zero,
            bottom = R.dimen.zero,
            left = R.dimen.zero,
            top = R.dimen.zero
        )

    override fun getNumberOfColumns(): Int =
        COLUMNS

    override fun getItemSpacing(): LeanbackGridItemSpacing =
        LeanbackGridItemSpacing(
            horizontal = R.dimen.pin_keyboard_spacing,
            vertical = R.dimen.pin_keyboard_spacing,
        )

    /**
     * Turns off leanback zoom on focused keys.
     */
    override fun getItemZoomFactor(): Int =
        FocusHighlight.ZOOM_FACTOR_NONE

    protected fun setOnItemClick(onClick: (PinKey) -> Unit) {
        this.onClick = onClick
    }
}
