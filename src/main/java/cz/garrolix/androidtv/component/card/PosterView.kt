/*
 * Unlabelled poster card. bind draws a Playable's poster and shadow overlay through the injected
 * CardUtils and ShadowOverlayUtils. The card is focusable. Its focus listener swaps the overlay
 * container's background between a focused transparent colour and a dark shadow colour. Both
 * helpers are lateinit, so bind must be called only after injection.
 */
package cz.garrolix.androidtv.component.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.CardPosterBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PosterView : Hilt_PosterView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @Inject
    lateinit var cardUtils: CardUtils

    @Inject
    lateinit var shadowOverlayUtils: ShadowOverlayUtils

    init {
        // Makes the card focusable so it can take D-pad focus and the listener below gets focus
        // changes.
        isFocusable = true
    }

    /**
     * Inflates the poster layout and attaches it to this view.
     */
    protected val binding = CardPosterBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Only the overlay container changes with focus here; this card has no info background to
        // recolour.
        onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.shadowOverlay.container.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.disabled_poster_focused_transparent))
            } else {
                binding.shadowOverlay.container.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.shadow_overlay_dark))
            }
        }
    }

    /**
     * Sets up the overlay on top of [Playable]'s poster. The value depends on the provided [Playable].
     *
     * @param playable [Playable] used for card overlay setup
     */
    private fun setupShadowOverlay(playable: Playable) {

        shadowOverlayUtils.setupShadowOverlay(playable, binding.shadowOverlay)
    }

    /**
     * Use this to bind the provided [playable] data to this view.
     */
    fun bind(playable: Playable) {
        // Unlike LabeledPosterView.bind, this sets no tag, content description or title and makes
        // no PIN check.
        cardUtils.bindPoster(playable, binding.poster)
        setupShadowOverlay(playable)
    }
}
