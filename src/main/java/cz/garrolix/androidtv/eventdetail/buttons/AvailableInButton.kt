/*
 * Disabled, icon-less Dynamic button showing a caller-supplied name; it shares the playstate id
 * with the play buttons.
 */
package cz.garrolix.androidtv.eventdetail.buttons

import cz.garrolix.androidtv.component.button.RectangleButton

class AvailableInButton(
    name: String,
    private val minutes: Int?
): RectangleButton.Dynamic(
    name,
    null,
    false
) {
    override val id = "playstate"
    /**
     * Appends minutes to the superclass id, so a new minutes value yields a new identifier; a null
     * value gives the text null after the bar.
     */
    override fun computeContentUniqueIdentifier(): String = "${super.id}|$minutes"
}
