/*
 * Defines the two fixed buttons of the favourite-channel picker, Save and Skip, each a static
 * rectangle button with its own label and testing tag that runs the click callback it is given.
 */
package cz.garrolix.androidtv.profile.channels

import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.component.button.RectangleButton

sealed class ProfileChannelPickerButton(
    buttonName: Translation,
    onClick: (RectangleButton) -> Unit,
    testingTag: TestingTag? = null
) : RectangleButton.Static(
    buttonName,
    null,
    true,
    onClick,
    null,
    testingTag,
) {

    class Confirm(onClick: (RectangleButton) -> Unit) : ProfileChannelPickerButton(
        buttonName = Translation.SAVE,
        onClick = onClick,
        testingTag = TestingTag.PROFILE_FAVORITE_CHANNELS_SAVE
    ) {
        /**
         * Only Confirm overrides isHighlighted to true; Skip keeps whatever the parent class
         * supplies.
         */
        override val isHighlighted: Boolean = true
    }

    class Skip(onClick: (RectangleButton) -> Unit) : ProfileChannelPickerButton(
        buttonName = Translation.SKIP,
        onClick = onClick,
        testingTag = TestingTag.PROFILE_FAVORITE_CHANNELS_SKIP
    )

}
