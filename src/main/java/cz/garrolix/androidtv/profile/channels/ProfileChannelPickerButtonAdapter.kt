/*
 * Binds picker buttons the way the generic rectangle button adapter does, then resizes them to the
 * alternate height and picker width and centres their text and dots.
 */
package cz.garrolix.androidtv.profile.channels

import cz.garrolix.android.common.extensions.setVisibleOrInvisible
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.component.button.RectangleButtonAdapter
import cz.garrolix.androidtv.component.button.RectangleButtonView

class ProfileChannelPickerButtonAdapter : RectangleButtonAdapter() {

    override fun onBindView(item: RectangleButton, view: RectangleButtonView) {
        super.onBindView(item, view)
        view.setupDimensions(
            R.dimen.rectangle_button_alt_height,
            R.dimen.channel_picker_button_width
        )
        view.transformToCenteredText()
        view.transformDotsToCenter()

        val itemBinding = view.binding

        // A frozen button hides its name but stays invisible rather than gone, so it keeps its
        // space and the row does not reflow.
        itemBinding.name.setVisibleOrInvisible(!item.frozen)
    }

}
