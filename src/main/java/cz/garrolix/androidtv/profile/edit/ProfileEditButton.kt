/*
 * Defines a closed set of three profile-edit button kinds on top of RectangleButton.Static. Each
 * kind passes its label, click callback, key callback and optional testing tag straight through,
 * along with the same fixed null and true arguments. The kinds differ only in how the label is
 * chosen and in highlighting.
 */
package cz.garrolix.androidtv.profile.edit

import android.view.KeyEvent
import cz.garrolix.android.common.testing.TestingTag
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.util.StandardKeyCode

/**
 * Being sealed, only Confirm, Delete and Cancel can extend this class, so a when over it can list
 * all three without an else branch.
 */
sealed class ProfileEditButton(
    name: Translation,
    onClick: (button: RectangleButton) -> Unit,
    onKeyPressed: (rawKeyEvent: KeyEvent, KeyCode: StandardKeyCode) -> Boolean,
    testingTag: TestingTag? = null,
) : RectangleButton.Static(
    name,
    null,
    true,
    onClick,
    onKeyPressed,
    testingTag,
) {

    /**
     * The label is required here, so the caller must always choose the confirm text.
     */
    class Confirm(
        onClick: (button: RectangleButton) -> Unit,
        onKeyPressed: (rawKeyEvent: KeyEvent, KeyCode: StandardKeyCode) -> Boolean,
        buttonText: Translation,
        testingTag: TestingTag? = null
    ) : ProfileEditButton(
        name = buttonText,
        onClick = onClick,
        onKeyPressed = onKeyPressed,
        testingTag = testingTag,
    ) {
        /**
         * This getter is constant, so a Confirm button reports itself as highlighted no matter its
         * focus or other state.
         */
        override val isHighlighted: Boolean
            get() = true
    }

    /**
     * The label is always DELETE_PROFILE_ACTION and cannot be overridden.
     */
    class Delete(
        onClick: (button: RectangleButton) -> Unit,
        onKeyPressed: (rawKeyEvent: KeyEvent, KeyCode: StandardKeyCode) -> Boolean,
        testingTag: TestingTag? = null,
    ) : ProfileEditButton(
        name = Translation.DELETE_PROFILE_ACTION,
        onClick = onClick,
        onKeyPressed = onKeyPressed,
        testingTag = testingTag,
    )

    /**
     * The label defaults to CANCEL but can be replaced, for example when cancelling means
     * something else on a given screen.
     */
    class Cancel(
        onClick: (button: RectangleButton) -> Unit,
        onKeyPressed: (rawKeyEvent: KeyEvent, KeyCode: StandardKeyCode) -> Boolean,
        buttonText: Translation = Translation.CANCEL,
        testingTag: TestingTag? = null,
    ) : ProfileEditButton(
        name = buttonText,
        onClick = onClick,
        onKeyPressed = onKeyPressed,
        testingTag = testingTag,
    )
}
