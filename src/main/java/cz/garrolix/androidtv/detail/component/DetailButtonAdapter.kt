/*
 * Adapts rectangle buttons for the detail screen. It applies a configurable size, places text
 * icons at the end, and adds extra info depending on the button kind. onCreateView installs a rule
 * that shows season labels and season-episode buttons as selected-but-unfocused when their season
 * is selected. onBindView then adds an episode-count text or a switch image depending on which
 * kind of item is bound. Both steps run on top of the base adapter's own create and bind work,
 * which is always called first.
 */
package cz.garrolix.androidtv.detail.component

import android.view.ViewGroup

import androidx.core.content.ContextCompat

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.entities.series.Episode
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.component.button.RectangleButtonAdapter
import cz.garrolix.androidtv.component.button.RectangleButtonView
import cz.garrolix.androidtv.eventdetail.buttons.SeasonLabel
import cz.garrolix.androidtv.eventdetail.buttons.ShowRecordedOnlyButton
import cz.garrolix.androidtv.eventdetail.buttons.ShowSeasonEpisodesButton

class DetailButtonAdapter(
    private val stringProvider: StringProvider,
    private val buttonWidthDp: Int = 200,
    private val buttonHeightDp: Int = 30
) : RectangleButtonAdapter() {

    override fun getButtonWidthDp(): Int = buttonWidthDp

    override fun getButtonHeightDp(): Int = buttonHeightDp

    override fun onCreateView(parent: ViewGroup): RectangleButtonView {
        val buttonView = super.onCreateView(parent)
        // && binds tighter than ||, so each type check is paired with its own isSeasonSelected
        // call, and items of any other type return false.
        buttonView.isButtonSelectedAndNotFocusedListener = {
            it is SeasonLabel && it.isSeasonSelected() || it is ShowSeasonEpisodesButton && it.isSeasonSelected()
        }

        return buttonView
    }

    override fun onBindView(item: RectangleButton, view: RectangleButtonView) {
        super.onBindView(item, view)
        if (item is SeasonLabel) {
            // A null episodesCount passes null to bindExtraInfo instead of translating a count.
            val episodesCount = item.episodesCount?.let { episodesCount ->
                stringProvider.translate(Translation.EPISODES_PLURAL, episodesCount)
            }
            view.bindExtraInfo(episodesCount)
        } else if (item is ShowRecordedOnlyButton) {
            // An active filter pairs the on switch with a background drawable; an inactive one
            // pairs the off switch with no background.
            val (imageResId, backgroundDrawable) = if (item.isRecordedOnlyFilterActive) {
                R.drawable.ic_switch_on to ContextCompat.getDrawable(
                    view.context,
                    R.drawable.background_button_extra_image
                )
            } else {
                R.drawable.ic_switch_off to null
            }
            view.bindExtraImage(imageResId, backgroundDrawable)
        } else if (item is ShowSeasonEpisodesButton) {
            // With the recorded-only filter on, only broadcast episodes flagged as recorded are
            // counted. For example, a season of 10 episodes with 3 recorded broadcasts shows 3,
            // and shows 10 when the filter is off.
            val episodeCount = if (item.isRecordedOnlyFilterActive) {
                item.season.episodes.count { it is Episode.Broadcast && it.isRecorded }
            } else {
                item.season.episodes.count()
            }
            view.bindExtraInfo(stringProvider.translate(Translation.EPISODES_PLURAL, episodeCount))
        }
    }

    override fun applyRectangleButtonViewTransformer(rectangleButtonView: RectangleButtonView): RectangleButtonView {
        return rectangleButtonView.apply {
            // Moves the text icon to the end position and returns the same view instance.
            setTextIconToEndPosition()
        }
    }
}
