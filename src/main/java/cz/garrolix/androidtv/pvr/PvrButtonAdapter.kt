/*
 * Renders PvrButton items at PVR dimensions and shows each button's duration as extra info. A
 * button whose filter is selected is highlighted while it is unfocused.
 * notifyButtonByFilterChanged redraws the single button matching a filter after the selection
 * changes.
 */
package cz.garrolix.androidtv.pvr

import android.view.ViewGroup
import cz.garrolix.android.common.extensions.printHoursMinutesOrNull
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.component.button.RectangleButtonAdapter
import cz.garrolix.androidtv.component.button.RectangleButtonView
import javax.inject.Inject

class PvrButtonAdapter @Inject constructor(
    private val stringProvider: StringProvider
) : RectangleButtonAdapter() {

    override fun onCreateView(parent: ViewGroup): RectangleButtonView {
        val newView = super.onCreateView(parent)

        // Items that are not a PvrButton are never reported as selected.
        newView.isButtonSelectedAndNotFocusedListener = { item ->
            item is PvrButton && item.isFilterSelected()
        }
        newView.useCustomDimensions()
        newView.setupDimensions(
            R.dimen.pvr_button_height,
            R.dimen.pvr_button_width
        )

        return newView
    }

    override fun onBindView(item: RectangleButton, view: RectangleButtonView) {
        super.onBindView(item, view)

        if (item is PvrButton) {
            // A null, zero or negative duration passes null here, so no duration text is
            // formatted.
            view.bindExtraInfo(
                item.duration?.takeIf { it.millis > 0 }?.printHoursMinutesOrNull(stringProvider)
            )
        }
    }


    fun notifyButtonByFilterChanged(filter: PvrFilter?) {
        // A null filter matches nothing. When indexOf yields null, no notification is sent;
        // otherwise only the matched position is redrawn.
        indexOf { filter != null && it is PvrButton && filter == it.filter }?.let {
            notifyItemRangeChanged(it, 1)
        }
    }

}
