/*
 * Binds profile edit buttons through the standard rectangle-button binding. It then gives each
 * view the alternate height, dynamic width, centered text and centered dots.
 */
package cz.garrolix.androidtv.profile.edit

import cz.garrolix.android.common.extensions.setVisibleOrInvisible
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.component.button.RectangleButtonAdapter
import cz.garrolix.androidtv.component.button.RectangleButtonView

class ProfileEditButtonAdapter : RectangleButtonAdapter() {

    override fun onBindView(item: RectangleButton, view: RectangleButtonView) {
        // The base binding runs first, so the layout changes below are applied after it.
        super.onBindView(item, view)
        view.setupDimensions(R.dimen.rectangle_button_alt_height)
        view.transformToDynamicWidth()
        view.transformToCenteredText()
        view.transformDotsToCenter()

        with(view.binding) {
            // The name is shown only for items that are not frozen.
            name.setVisibleOrInvisible(!item.frozen)
        }
    }
}
