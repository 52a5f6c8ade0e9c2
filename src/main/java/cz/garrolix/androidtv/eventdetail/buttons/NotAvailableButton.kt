/*
 * Disabled, icon-less button showing NOT_AVAILABLE unless another translation is passed; it passes
 * no click or key handler.
 */
package cz.garrolix.androidtv.eventdetail.buttons

import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.component.button.RectangleButton

class NotAvailableButton(
    translation: Translation = Translation.NOT_AVAILABLE
): RectangleButton.Static(translation, null, false) {
    /**
     * Shares the playstate id with the play buttons.
     */
    override val id = "playstate"
    override fun computeContentUniqueIdentifier(): String = super.id
}
