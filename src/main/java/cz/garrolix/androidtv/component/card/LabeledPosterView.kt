/*
 * Poster card that shows a Playable's poster, a shadow overlay and a title strip with an optional
 * lock badge. The injected CardUtils and ShadowOverlayUtils draw the poster and the overlay.
 * PinInfo decides whether the title is masked. A focus listener recolours the overlay container
 * and the info background, so the card's look depends on both the last bind and the current focus.
 * bind reads lateinit fields, so it must run only after injection.
 */
package cz.garrolix.androidtv.component.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.CardLabeledPosterBinding
import cz.garrolix.androidtv.testing.ContentDescription
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * View for poster cards with labeled text.
 */
@AndroidEntryPoint
class LabeledPosterView : Hilt_LabeledPosterView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @Inject
    lateinit var cardUtils: CardUtils

    @Inject
    lateinit var shadowOverlayUtils: ShadowOverlayUtils

    @Inject
    lateinit var pinInfo: PinInfo

    init {
        // Makes the card focusable so it can take D-pad focus and the focus listener below fires.
        isFocusable = true
    }

    /**
     * Inflates the card layout and attaches it directly to this view, so the binding's children
     * are this view's content.
     */
    private val binding = CardLabeledPosterBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Focused cards get the focused overlay colour and the brand colour behind the title.
        // Unfocused cards go back to the dark shadow and black.
        onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.shadowOverlay.container.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.disabled_poster_focused_transparent))
                binding.infoBackground.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.brand))
            } else {
                binding.shadowOverlay.container.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.shadow_overlay_dark))
                binding.infoBackground.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.black))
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
        // The same fixed ContentDescription constant is used for every card, whatever Playable is
        // bound.
        contentDescription = ContentDescription.POSTER_CARD_CONTAINER.toString()
        // Keeps the bound Playable in the view's tag, where code holding only the View can read it
        // back.
        tag = playable
        cardUtils.bindPoster(playable, binding.poster)
        setupShadowOverlay(playable)

        // A PIN-protected item is masked only while the PIN is locked: it shows pin_locked_text
        // and a lock badge. Otherwise the real title is shown and the badge is cleared, which
        // removes a lock left by an earlier bind of this view.
        if (playable.isPinProtected && !pinInfo.isPinUnlocked()) {
            binding.titleText.text = context.getString(R.string.pin_locked_text)
            binding.badgeImage.setImageResource(R.drawable.ic_lock)
        } else {
            binding.titleText.text = playable.title
            binding.badgeImage.setImageDrawable(null)
        }
    }
}
