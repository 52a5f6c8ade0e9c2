/*
 * Click handler that emits the fixed content id through goToSimilarShowsEvent. The clicked button
 * it receives is not used.
 */
package cz.garrolix.androidtv.eventdetail.content

import cz.garrolix.androidtv.component.button.RectangleButton

internal class SimilarShowsButtonAction(
        private val model: ContentDetailViewModel,
        private val similarShowsContentId: String
): Function1<RectangleButton, Unit> {
    override fun invoke(it: RectangleButton) {
        model.goToSimilarShowsEvent.call(similarShowsContentId)
    }
}
