/*
 * Binds episode items into full-width leanback rows with their text, a record icon, a shadow
 * overlay and a backdrop loaded through Glide, plus a hidden panel holding pvr and prolong
 * buttons. At most one row is expanded at a time. A key-down right press on an item that allows
 * short actions stores it as expandedItem and re-binds the previous and the new row, and binding
 * then shows that row's panel and focuses its pvr button. Back, or any d-pad move whose focus
 * search leaves the two buttons, clears expandedItem, re-binds the row and returns focus to the
 * row root.
 */
package cz.garrolix.androidtv.detail.episode.adapter

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams

import com.bumptech.glide.Glide

import cz.garrolix.android.common.extensions.setTextOrHide
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.extensions.setVisibleOrInvisible
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.component.button.RectangleButtonView
import cz.garrolix.androidtv.component.card.ShadowOverlayUtils
import cz.garrolix.androidtv.component.leanback.adapter.BindingLeanbackArrayAdapter
import cz.garrolix.androidtv.databinding.EventDetailEpisodeBinding
import cz.garrolix.androidtv.detail.wrapper.DetailEpisodeItem
import cz.garrolix.androidtv.util.KeyCode
import cz.garrolix.androidtv.util.StandardKeyCode

import javax.inject.Inject

import timber.log.Timber

class EpisodeAdapter @Inject constructor(
    private val shadowOverlayUtils: ShadowOverlayUtils
) : BindingLeanbackArrayAdapter<DetailEpisodeItem, EventDetailEpisodeBinding>() {

    /**
     * Compared by equality with each bound item to decide whether that row shows its button panel.
     */
    private var expandedItem: DetailEpisodeItem? = null

    override fun setViewBinding(inflater: LayoutInflater, container: ViewGroup?): EventDetailEpisodeBinding {
        return EventDetailEpisodeBinding.inflate(inflater, container, false)
    }

    override fun onBindingCreated(parent: ViewGroup, binding: EventDetailEpisodeBinding) {
        super.onBindingCreated(parent, binding)

        binding.root.run {
            updateLayoutParams {
                // Each row is sized to the parent's width as it was when the binding was created.
                width = parent.width
            }
        }
    }

    override fun onItemBind(item: DetailEpisodeItem, binding: EventDetailEpisodeBinding) {
        val content = item.content

        binding.title.setTextOrHide(content.anyTitle)
        binding.description.setTextOrHide(content.description)
        binding.duration.setTextOrHide(item.duration)
        binding.seasonEpisodeNumber.setTextOrHide(item.seasonEpisodeNumber)
        binding.recordIcon.isVisible = content.recordingMeta != null
        binding.channel.setTextOrHide(content.channelTitle)
        binding.date.setTextOrHide(item.date)

        setupButtonMode(item, binding)

        shadowOverlayUtils.setupShadowOverlay(content, binding.shadowOverlay)

        val context = binding.backdrop.context
        if (context == null) {
            Timber.e("Context is null.")
        } else {
            // Glide.with can throw, for example for a context whose activity is destroyed.
            // runCatching logs the failure instead of failing the bind.
            runCatching { Glide.with(context) }
                .onSuccess { glide ->
                    glide.load(content.backdrop?.url)
                        .into(binding.backdrop)
                }
                .onFailure(Timber::e)
        }

        // Must run after setupButtonMode so the expanded state decides the final panel visibility
        // and focus.
        bindShortActionsMode(item, binding)
    }

    override fun onFocusChanged(item: DetailEpisodeItem?, binding: EventDetailEpisodeBinding, isFocused: Boolean) {
        binding.focusOverlay.isVisible = isFocused
        // The d-pad hint becomes invisible rather than gone, and shows only while focused on an
        // item that can expand.
        binding.dpadIcon.setVisibleOrInvisible(isFocused && item != null && item.canActivateShortActions())
    }

    override fun onKeyPressed(item: DetailEpisodeItem?, binding: EventDetailEpisodeBinding, keyEvent: KeyEvent): Boolean {
        // Only a key-down right press on an item that can expand is consumed. Everything else
        // falls through.
        if (item == null ||
            keyEvent.action != KeyEvent.ACTION_DOWN ||
            !item.canActivateShortActions() ||
            !KeyCode.from(keyEvent.keyCode).isRight()
        ) {
            return false
        }
        activateButtonMode(item)
        return true
    }

    private fun bindShortActionsMode(item: DetailEpisodeItem, binding: EventDetailEpisodeBinding) {
        val isExpanded = expandedItem == item
        binding.buttonsContainer.isVisible = isExpanded
        binding.buttonsContainerBackground.isVisible = isExpanded
        if (isExpanded) {
            // Focus is left on the prolong button if it already has it. Otherwise pvr takes focus.
            if (!binding.prolongButton.isFocused) {
                binding.pvrButton.requestFocus()
            }
            binding.focusOverlay.setVisible()
        }
    }

    private fun activateButtonMode(item: DetailEpisodeItem) {
        if (!item.canActivateShortActions()) return

        // The previously expanded row is re-bound so that its panel hides.
        expandedItem?.let { notifyItemChanged(it) }
        expandedItem = item
        notifyItemChanged(item)
    }

    private fun deactivateButtonMode() {
        // Cleared before notifying so that the re-bind sees the row as collapsed.
        val item = expandedItem
        expandedItem = null
        item?.let { notifyItemChanged(it) }
    }

    private fun setupButtonMode(item: DetailEpisodeItem, binding: EventDetailEpisodeBinding) {
        setupButton(binding.pvrButton, item.pvrButton)
        setupButton(binding.prolongButton, item.prolongButton)
        setupButtonKeyListeners(binding)

        // Reads the visibility left by this view's previous binding. bindShortActionsMode sets the
        // new visibility afterwards.
        if (binding.buttonsContainer.visibility == View.VISIBLE && !binding.prolongButton.isFocused) {
            binding.pvrButton.requestFocus()
        }
    }

    private fun setupButton(
        buttonView: RectangleButtonView,
        buttonConfig: RectangleButton?
    ) {
        // A button whose config is null is hidden and gets no binding or click listener.
        buttonView.isVisible = buttonConfig != null

        buttonConfig?.run {
            buttonView.transformIntoDetailShortActions()
            buttonView.bind(this)
            buttonView.setOnClickListener { click() }
        }
    }

    private fun setupButtonKeyListeners(binding: EventDetailEpisodeBinding) {
        binding.pvrButton.overriddenKeyListener = createButtonKeyListener(binding, binding.pvrButton)
        binding.prolongButton.overriddenKeyListener = createButtonKeyListener(binding, binding.prolongButton)
    }

    /**
     * Only key-down events are handled. Back always collapses and is consumed. For d-pad keys, if
     * the focus search target is neither button, the row collapses and refocuses its root, and
     * only left is consumed, so right, up and down still reach default handling. Moves between the
     * two buttons are never consumed.
     */
    private fun createButtonKeyListener(
        binding: EventDetailEpisodeBinding,
        buttonView: ViewGroup
    ): ((KeyEvent) -> Boolean) = { keyEvent ->
        var consumed = false
        if (keyEvent.action == KeyEvent.ACTION_DOWN) {
            val key = KeyCode.from(keyEvent.keyCode)
            if (key.isBack()) {
                deactivateButtonMode()
                binding.root.requestFocus()
                consumed = true
            } else {
                key.dpadKeyToFocusDirection()?.let {
                    val nextFocus = buttonView.focusSearch(it)
                    // Leaving the short action buttons collapses them again
                    if (!matchesMainOrSplitButton(binding, nextFocus)) {
                        deactivateButtonMode()
                        binding.root.requestFocus()
                        consumed = key.isLeft()
                    }
                }
            }
        }
        consumed
    }

    private fun StandardKeyCode.dpadKeyToFocusDirection(): Int? {
        return when {
            isLeft() -> View.FOCUS_LEFT
            isRight() -> View.FOCUS_RIGHT
            isUp() -> View.FOCUS_UP
            isDown() -> View.FOCUS_DOWN
            else -> null
        }
    }

    /**
     * A null target counts as a non-match, so the row collapses.
     */
    private fun matchesMainOrSplitButton(binding: EventDetailEpisodeBinding, nextFocus: View?): Boolean {
        return nextFocus in setOf(
            binding.pvrButton,
            binding.prolongButton
        )
    }
}
