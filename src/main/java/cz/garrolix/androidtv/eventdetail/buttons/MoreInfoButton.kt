/*
 * Static button whose label and testing tag both follow from an EventType: the enum carries the
 * translation, and the constructor maps the type to a tag.
 */
package cz.garrolix.androidtv.eventdetail.buttons

import android.view.KeyEvent
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.util.StandardKeyCode

class MoreInfoButton(
    eventType: EventType,
    onClick: (RectangleButton) -> Unit,
    onKeyPressed: (event: KeyEvent, action: StandardKeyCode) -> Boolean
): RectangleButton.Static(
    eventType.nameString,
    null,
    true,
    onClick = onClick,
    onKeyPressed = onKeyPressed,
    testingTag = when(eventType) {
        /**
         * PROGRAM falls to the else branch and gets DETAIL_MORE_INFO_PROGRAM; any new enum value
         * would get that tag too unless a branch is added.
         */
        EventType.MOVIE -> TestingTag.DETAIL_MORE_INFO_MOVIE
        EventType.SERIES -> TestingTag.DETAIL_MORE_INFO_SERIES
        else -> TestingTag.DETAIL_MORE_INFO_PROGRAM
    }
) {
    // Each value carries the translation used as the button label.
    enum class EventType(val nameString: Translation) {
        PROGRAM(Translation.MORE_ABOUT_PROGRAM),
        MOVIE(Translation.MORE_ABOUT_MOVIE),
        SERIES(Translation.MORE_ABOUT_SERIES)
    }
}
