/*
 * Binds poster cards for home-screen rows and decides for each item type whether to show a
 * playback progress bar and a shadow overlay. onItemBind picks a branch by poster subtype, binds
 * the poster image for every item, then either hides or sets up the overlay. onKeyPressed catches
 * an Up press on the top row to run onUpPressedOnTop and otherwise falls back to the base key
 * handling.
 */
package cz.garrolix.androidtv.homescreen.poster

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.androidtv.component.card.CardUtils
import cz.garrolix.androidtv.component.card.ShadowOverlayUtils
import cz.garrolix.androidtv.component.leanback.adapter.BindingLeanbackArrayAdapter
import cz.garrolix.androidtv.databinding.HomeScreenPosterCardBinding
import cz.garrolix.androidtv.homescreen.wrapper.CategoryItem
import cz.garrolix.androidtv.util.KeyCode
import cz.garrolix.androidtv.util.StandardKeyCode
import javax.inject.Inject

class PosterRowAdapter @Inject constructor(
        private val cardUtils: CardUtils,
        private val shadowOverlayUtils: ShadowOverlayUtils,
) : BindingLeanbackArrayAdapter<CategoryItem.Poster, HomeScreenPosterCardBinding>() {

    override fun needsToPreserveFocusZoom() = true

    override fun setViewBinding(inflater: LayoutInflater, container: ViewGroup?): HomeScreenPosterCardBinding {
        return HomeScreenPosterCardBinding.inflate(inflater, container, false)
    }

    override fun onBindingCreated(parent: ViewGroup, binding: HomeScreenPosterCardBinding) {
        super.onBindingCreated(parent, binding)
        // Center crop fills the poster view and crops images whose aspect ratio differs from it.
        binding.poster.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    override fun onItemBind(item: CategoryItem.Poster, binding: HomeScreenPosterCardBinding) {
        // The when yields whether to hide the shadow overlay: continue-watching items always keep
        // it, and recommendations hide it only for series.
        val hideShadowOverlay = when (item) {
            is CategoryItem.Poster.ContinueWatching -> {
                val (progress, duration) = cardUtils.computePlaybackProgress(item.playable)
                binding.eventProgressBackground.setVisible()
                binding.eventProgress.setVisible()
                // The max is set before progress because ProgressBar clamps progress to the
                // current max, and a reused card may still hold a smaller one.
                binding.eventProgress.max = duration
                binding.eventProgress.progress = progress
                false
            }
            is CategoryItem.Poster.Recommendation -> {
                // A reused card may have shown a progress bar before, so both parts of the bar are
                // hidden explicitly.
                binding.eventProgressBackground.setGone()
                binding.eventProgress.setGone()
                // Series recommendations are shown without the shadow overlay
                item.isSeries
            }
        }

        cardUtils.bindPoster(item.playable, binding.poster)

        if (hideShadowOverlay) binding.shadowOverlay.container.setGone()
        else shadowOverlayUtils.setupShadowOverlay(item.playable, binding.shadowOverlay)
    }

    override fun onKeyPressed(item: CategoryItem.Poster?, binding: HomeScreenPosterCardBinding, keyEvent: KeyEvent): Boolean {
        val standardKeyCode: StandardKeyCode = KeyCode.from(keyEvent.keyCode)

        // The key is consumed only on its key-down event, only in row 0 and only when a callback
        // is set; every other case goes to the base adapter.
        if (rowIndex == 0
         && onUpPressedOnTop != null
         && standardKeyCode.isUp()
         && keyEvent.action == KeyEvent.ACTION_DOWN) {
            onUpPressedOnTop?.invoke()
            return true
        }

        return super.onKeyPressed(item, binding, keyEvent)
    }
}
