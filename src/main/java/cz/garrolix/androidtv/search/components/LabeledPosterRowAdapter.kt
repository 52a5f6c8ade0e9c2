/*
 * Binds Poster items into poster card bindings for a leanback row. Focus changes swap the title
 * color between two gray resources. The disableAnimations flag picks between an ellipsized title
 * and one with an end shadow. Only non-series recommendations get the shadow overlay, and back key
 * presses go to onBackPressed when it is set.
 */
package cz.garrolix.androidtv.search.components

import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.card.CardUtils
import cz.garrolix.androidtv.component.card.ShadowOverlayUtils
import cz.garrolix.androidtv.component.leanback.adapter.BindingLeanbackArrayAdapter
import cz.garrolix.androidtv.databinding.HomeScreenPosterCardBinding
import cz.garrolix.androidtv.homescreen.wrapper.CategoryItem
import cz.garrolix.androidtv.util.KeyCode

import javax.inject.Inject
import javax.inject.Named

/**
 * Adapter for labeled poster cards whose title color follows the focus state
 */
class LabeledPosterRowAdapter @Inject constructor(
    private val cardUtils: CardUtils,
    private val shadowOverlayUtils: ShadowOverlayUtils,
    @Named("disableAnimations") private val disableAnimations: Boolean
) : BindingLeanbackArrayAdapter<CategoryItem.Poster, HomeScreenPosterCardBinding>() {

    /**
     * When set, a back key on any card calls it and consumes the event; when null, every key goes
     * to the base handler.
     */
    var onBackPressed: (() -> Unit)? = null

    override fun onFocusChanged(
        item: CategoryItem.Poster?,
        binding: HomeScreenPosterCardBinding,
        isFocused: Boolean
    ) {
        // The base handler runs first, then the title color is set from the focus state.
        super.onFocusChanged(item, binding, isFocused)
        binding.title.setTextColor(
            ContextCompat.getColor(
                binding.title.context, if (isFocused) {
                    R.color.gray100
                } else {
                    R.color.gray300
                }
            )
        )
    }

    override fun onBindingCreated(
        parent: ViewGroup,
        binding: HomeScreenPosterCardBinding
    ) {
        super.onBindingCreated(parent, binding)
        // Set once per created binding, so every item later bound into it is centre-cropped.
        binding.poster.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    override fun onItemBind(
        item: CategoryItem.Poster,
        binding: HomeScreenPosterCardBinding
    ) {
        // Bindings are reused, so each bind sets every visibility again; the progress bar is
        // always hidden here.
        binding.eventProgress.setGone()
        // With animations disabled the title is cut with an ellipsis and the end shadow hidden;
        // otherwise ellipsize is cleared and the end shadow shown.
        binding.titleEndShadow.isVisible = disableAnimations.not()
        binding.title.ellipsize = if (disableAnimations) TextUtils.TruncateAt.END else null
        binding.title.text = item.playable.title
        binding.title.setVisible()

        val useShadowOverlay =
            item is CategoryItem.Poster.Recommendation && !item.isSeries
        val playable = item.playable

        cardUtils.bindPoster(
            playable, binding.poster
        )

        // Other items hide the overlay container, so a reused card does not keep an earlier
        // overlay.
        if (useShadowOverlay) {
            shadowOverlayUtils.setupShadowOverlay(playable, binding.shadowOverlay)
        } else {
            binding.shadowOverlay.container.setGone()
        }
    }

    override fun onKeyPressed(
        item: CategoryItem.Poster?,
        binding: HomeScreenPosterCardBinding,
        keyEvent: KeyEvent,
    ): Boolean {
        return onBackPressed?.let {
            // Keys other than back still go to the base handler.
            if (KeyCode.from(keyEvent.keyCode).isBack()) {
                it.invoke()
                true
            } else {
                super.onKeyPressed(item, binding, keyEvent)
            }
        } ?: super.onKeyPressed(item, binding, keyEvent)
    }

    override fun setViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): HomeScreenPosterCardBinding = HomeScreenPosterCardBinding.inflate(
        inflater,
        container,
        false,
    )

    override fun needsToPreserveFocusZoom(): Boolean = true
}
