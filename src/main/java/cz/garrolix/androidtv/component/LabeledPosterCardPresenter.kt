/*
 * Leanback presenter that creates poster cards in the PosterCardStyle theme and fills them only
 * from Playable items, leaving any other item unbound.
 */
package cz.garrolix.androidtv.component

import android.view.ContextThemeWrapper
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.card.LabeledPosterView

class LabeledPosterCardPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // The wrapper context applies PosterCardStyle to the new view.
        return ViewHolder(
            LabeledPosterView(
                ContextThemeWrapper(
                    parent.context,
                    R.style.PosterCardStyle
                )
            )
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {

        // Null or non-Playable items return early, so the view keeps whatever it showed before.
        if (item !is Playable) {
            return
        }

        (viewHolder?.view as? LabeledPosterView)?.bind(item)
    }

    /**
     * Nothing is cleared on unbind.
     */
    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
    }
}
