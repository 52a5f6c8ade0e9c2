/*
 * Binds channel cards for the home screen channel row and runs the autoplay countdown on the last
 * played channel. Each bind fills the label, logo and live progress. It then shows a countdown
 * overlay and starts a ten-second timer, but only when autoplay is allowed and the item is the
 * last played channel. When the timer ends, it turns autoplay off, rebinds the first card to hide
 * the overlay and calls onAutoplayTimerFinished. Key handling passes back presses, and up presses
 * on the top row, to optional callbacks before the base class sees them.
 */
package cz.garrolix.androidtv.homescreen.channel

import android.os.CountDownTimer
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setMargins
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.common.util.pxToDpInt
import cz.garrolix.androidtv.channel.item.bindLabel
import cz.garrolix.androidtv.channel.item.bindLogo
import cz.garrolix.androidtv.channel.item.onFocusChanged
import cz.garrolix.androidtv.component.card.CardUtils
import cz.garrolix.androidtv.component.leanback.adapter.BindingLeanbackArrayAdapter
import cz.garrolix.androidtv.databinding.CardCountdownOverlayBinding
import cz.garrolix.androidtv.databinding.ChannelCardViewBinding
import cz.garrolix.androidtv.homescreen.ContinueWatchingAutoplayStatus
import cz.garrolix.androidtv.homescreen.wrapper.CategoryItem
import cz.garrolix.androidtv.util.KeyCode
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.ceil

class ChannelRowAdapter @Inject constructor(
    private val stringProvider: StringProvider,
    private val cardUtils: CardUtils,
    private val pinInfo: PinInfo,
    private val continueWatchingAutoplayStatus: ContinueWatchingAutoplayStatus,
    @Named("disableAnimations")
    private val disableAnimations: Boolean
): BindingLeanbackArrayAdapter<CategoryItem.Channel, ChannelCardViewBinding>() {
    /**
     * Optional handler. When it is set, every back key event on a card is consumed by it.
     */
    var onBackPressed: (() -> Unit)? = null
    /**
     * Called with the bound last played item when the countdown runs out.
     */
    var onAutoplayTimerFinished: ((CategoryItem.Channel) -> Unit)? = null

    /**
     * Only one countdown exists at a time; each bind that shows the overlay replaces it.
     */
    private var autoplayTimer: CountDownTimer? = null

    override fun setViewBinding(inflater: LayoutInflater, container: ViewGroup?): ChannelCardViewBinding {
        return ChannelCardViewBinding.inflate(inflater, container, false)
    }

    override fun onFocusChanged(item: CategoryItem.Channel?, binding: ChannelCardViewBinding, isFocused: Boolean) {
        binding.onFocusChanged(isFocused, !disableAnimations)
    }

    /**
     * Runs once per created binding, so every card in this row hides its channel number and aligns
     * its title to the start.
     */
    override fun onBindingCreated(parent: ViewGroup, binding: ChannelCardViewBinding) {
        super.onBindingCreated(parent, binding)
        binding.channelNumber.setGone()
        binding.primaryText.gravity = Gravity.START
    }

    /**
     * computePlaybackProgress returns a pair that is used as (progress, max) for the event
     * progress bar.
     */
    override fun onItemBind(item: CategoryItem.Channel, binding: ChannelCardViewBinding) {
        binding.bindLabel(item.playable, pinInfo)
        val playbackProgress = cardUtils.computePlaybackProgress(item.playable)
        binding.eventProgress.max = playbackProgress.second
        binding.eventProgress.progress = playbackProgress.first
        binding.bindLogo(item.playable)
        setupAutoplay(item, binding, binding.countdownOverlay)
    }

    private fun setupAutoplay(
        item: CategoryItem.Channel,
        mainBinding: ChannelCardViewBinding,
        countdownBinding: CardCountdownOverlayBinding
    ) {
        // Margins and visibility are set on every bind, even when the overlay is hidden, because
        // bindings are reused for different items.
        val showOverlay = continueWatchingAutoplayStatus.isAllowed && item is CategoryItem.Channel.LastPlayed
        val padding = if (showOverlay) 2.pxToDpInt else 0
        mainBinding.channelCard.setMargins(padding, padding, padding, padding)
        mainBinding.cardOverlay.visibility = if (showOverlay) View.VISIBLE else View.GONE
        countdownBinding.root.visibility = if (showOverlay) View.VISIBLE else View.GONE
        if (!showOverlay) {
            return
        }

        // The bar's max equals the timer length in ms, so its progress maps directly to the
        // milliseconds left.
        countdownBinding.progressBar.max = TIMER_TIME.toInt()
        countdownBinding.progressBar.progress = 0
        val continueText = stringProvider.tr(Translation.CONTINUE_IN)
        // The initial text shows the full 10 seconds before the first tick arrives.
        setProgressTimerText(TIMER_TIME, continueText, countdownBinding)
        // Any previous timer is cancelled before a new one is assigned. The progress bar counts
        // down from 10000 ms, updating every 20 ms.
        autoplayTimer?.cancel()
        autoplayTimer = object : CountDownTimer(TIMER_TIME, TIMER_PROGRESS_UPDATE_TICK) {
            override fun onTick(millisUntilFinished: Long) {
                setProgressTimerText(millisUntilFinished, continueText, countdownBinding)
                countdownBinding.progressBar.progress = millisUntilFinished.toInt()
            }

            // cancelAutoplayTimer runs first, so autoplay is switched off and the overlay hidden
            // before the callback acts on the item.
            override fun onFinish() {
                cancelAutoplayTimer()
                onAutoplayTimerFinished?.invoke(item)
            }
        }
        autoplayTimer?.start()
    }

    private fun setProgressTimerText(
        timeMs: Long,
        continueText: String,
        binding: CardCountdownOverlayBinding
    ) {
        // Rounds up, so the label reads 10 until a full second has passed: 9 001 ms shows 10 and 9
        // 000 ms shows 9.
        val seconds = ceil(timeMs / 1000.0).toInt()
        binding.progressText.text = "$continueText $seconds"
    }

    fun cancelAutoplayTimer() {
        // hasOverlay must be read before setAllowed(false), which would otherwise always make it
        // false. Rebinding position 0 then runs setupAutoplay with autoplay disallowed, which
        // hides the overlay without starting a new timer. If the first item had no overlay, no
        // rebind happens.
        val hasOverlay = continueWatchingAutoplayStatus.isAllowed && data.firstOrNull() is CategoryItem.Channel.LastPlayed
        continueWatchingAutoplayStatus.setAllowed(false)
        autoplayTimer?.cancel()
        autoplayTimer = null

        if (hasOverlay) {
            notifyItemRangeChanged(0, 1)
        }
    }

    override fun onKeyPressed(item: CategoryItem.Channel?, binding: ChannelCardViewBinding, keyEvent: KeyEvent): Boolean {
        val code = KeyCode.from(keyEvent.keyCode)
        // Back is consumed for every key action, whether down or up.
        if (onBackPressed != null && code.isBack()) {
            onBackPressed?.invoke()
            return true
        }
        // Up is consumed only on key down, only on row 0 and only when a handler is set. Every
        // other case falls through to the base class.
        if (rowIndex == 0 && onUpPressedOnTop != null && code.isUp() && keyEvent.action == KeyEvent.ACTION_DOWN) {
            onUpPressedOnTop?.invoke()
            return true
        }

        return super.onKeyPressed(item, binding, keyEvent)
    }

    override fun needsToPreserveFocusZoom() = true
}

/**
 * Countdown length of 10 000 ms; with the 20 ms tick this gives about 500 updates.
 */
private const val TIMER_TIME = 10000L
private const val TIMER_PROGRESS_UPDATE_TICK = 20L
