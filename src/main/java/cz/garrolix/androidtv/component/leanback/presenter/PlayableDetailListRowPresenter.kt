/*
 * Fills the expandable detail panel with playable or series information. The detail view is
 * inflated from a binding whose reference the presenter keeps. The margins are read from dimension
 * resources when the presenter is built. bindDetailView first shows the panel through the parent
 * class, then fills in the description and schedules a refresh of the info fields' layout.
 */
package cz.garrolix.androidtv.component.leanback.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DimenRes

import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.series.Series
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.card.CardUtils
import cz.garrolix.androidtv.databinding.CardInfoExpandableDetailBinding

/**
 *  Presenter for list rows to show info about playable.
 */
open class PlayableDetailListRowPresenter(
    private val context: Context,
    private val cardUtils: CardUtils): ExpandableDetailListRowPresenter(context) {

    /**
     * Points only at the most recently created detail view, which matches how the parent class
     * keeps only the latest detailView.
     */
    private var binding: CardInfoExpandableDetailBinding? = null

    init {
        // Set in init, so the margins are in place before the first onBindRowViewHolder applies
        // them.
        bottomMargin = context.resources.getDimensionPixelOffset(R.dimen.presenter_detail_bottom_margin)
        leftMargin = context.resources.getDimensionPixelOffset(R.dimen.presenter_detail_left_margin)
    }

    companion object {
        @DimenRes
        val POSTER_LIST_LEFT_EDGE_FOCUS_OFFSET = R.dimen.poster_presenter_offset
    }

    override fun createDetailView(parent: ViewGroup): View {
        // Inflating with the parent but not attaching gives the root FrameLayout params, which the
        // parent class's cast needs; the parent class adds the view itself.
        return CardInfoExpandableDetailBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        ).run {
            binding = this
            root
        }
    }

    override fun bindDetailView(playable: Playable, series: Series<*, *>?) {
        super.bindDetailView(playable, series)
        binding?.apply {
            // A non-null series takes priority, and the playable's own description is used only
            // when no series is given.
            series?.let {
                cardUtils.bindSeriesWithDescription(it, cardInfoWithDescription, 3)
            } ?: run {
                cardUtils.bindPlayableWithDescription(playable, cardInfoWithDescription, 3)
            }

            cardInfoWithDescription.cardInfo.apply {
                val onShowListener = {
                    listOf<View>(
                        title,
                        year,
                        ratingAge,
                        genres,
                        duration,
                        rating,
                        seasonCount,
                        channelTitle,
                        date)
                        .forEach {
                            it.invalidate()
                            it.requestLayout()
                        }
                }

                // The refresh is posted rather than run now, so the fields are measured and
                // redrawn again on a later pass after their new content is set.
                root.post {
                    onShowListener()
                }
            }
        }
    }
}
