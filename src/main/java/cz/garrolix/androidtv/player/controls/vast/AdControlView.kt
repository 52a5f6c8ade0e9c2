/*
 * Renders the ad control during ad playback, switching between hidden, a focusable skip button and
 * a non-focusable countdown according to the state passed to onStateUpdated. Each update sets
 * visibility, focusability, click handling and the description line, then records the state in
 * lastState, which the skip path reads to request focus only when entering the skip state. Colors
 * and the skip label are refreshed by the focus-change listener that every constructor installs.
 */
package cz.garrolix.androidtv.player.controls.vast

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setTextOrHide
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.util.RemainingTimeFormatter
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.AdControlBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Named

@AndroidEntryPoint
class AdControlView : Hilt_AdControlView {
    /**
     * Property initializer, so it runs before the constructor bodies call updateDisplay; it
     * attaches the inflated layout to this view.
     */
    private val binding = AdControlBinding.inflate(LayoutInflater.from(context), this, true)

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var remainingTimeFormatter: RemainingTimeFormatter

    /**
     * Chooses the FreeSeek description text in setDescription.
     */
    @JvmField
    @Inject
    @field:Named("supportClientAds")
    var supportClientAds: Boolean = false

    /**
     * Reached only in the SkipAd state, because markAsTimed and markAsHidden remove the click
     * handler.
     */
    var clickListener: (() -> Unit)? = null
    /**
     * Consulted when entering SkipAd: focus is requested unless it returns false, and a null
     * predicate allows focus.
     */
    var focusRequestPredicate: (() -> Boolean)? = null
    /**
     * Read by markAsSkip before onStateUpdated overwrites it, so during an update it still holds
     * the previous state.
     */
    var lastState: AdControlState? = null
        private set

    constructor(context: Context) : super(context) {
        // Reads stringProvider, so it relies on the field being set by the time the base
        // constructor returns.
        updateDisplay(isFocused)

        setOnFocusChangeListener { _, _ ->
            updateDisplay(isFocused)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        updateDisplay(isFocused)

        setOnFocusChangeListener { _, _ ->
            updateDisplay(isFocused)
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        updateDisplay(isFocused)

        setOnFocusChangeListener { _, _ ->
            updateDisplay(isFocused)
        }
    }

    /**
     * Focused gives dark icon and text on a light background, unfocused gives light icon and text
     * on a darker one; the skip label is rewritten on each call.
     */
    private fun updateDisplay(isFocused: Boolean) {
        val iconColor = if (isFocused) R.color.gray900 else R.color.gray100
        binding.skipIcon.setColorFilter(ContextCompat.getColor(context, iconColor), PorterDuff.Mode.SRC_IN)

        val background = if (isFocused) R.color.gray100 else R.color.gray700
        binding.skipContainer.background.setTint(ContextCompat.getColor(context, background))

        val textColor = if (isFocused) R.color.gray900 else R.color.gray100
        binding.skipText.setText(tr(stringProvider, Translation.VAST_SKIP_AD))
        binding.skipText.setTextColor(ContextCompat.getColor(context, textColor))
    }

    fun onStateUpdated(adControlState: AdControlState) {
        when (adControlState) {
            AdControlState.Hidden -> markAsHidden()
            is AdControlState.SkipAd -> markAsSkip(adControlState)
            is AdControlState.Timed -> markAsTimed(adControlState)
        }
        // Assigned after the mark call so markAsSkip compares against the previous state.
        lastState = adControlState
    }

    private fun markAsTimed(state: AdControlState.Timed) {
        setDescription(state)
        setVisible()
        // With no click handler in this state, focus is kept off the control.
        isFocusable = false

        binding.countdownContainer.setVisible()
        binding.skipContainer.setGone()
        binding.remainingTime.text = remainingTimeFormatter.formatTimeLeft(state.remainingSeconds)

        setOnClickListener(null)
    }

    private fun markAsSkip(state: AdControlState.SkipAd) {
        setDescription(state)
        setVisible()
        isFocusable = true
        binding.countdownContainer.setGone()
        binding.skipContainer.setVisible()
        setOnClickListener { clickListener?.invoke() }

        // Only on the transition into SkipAd; repeated SkipAd updates, such as a new status, don't
        // pull focus back.
        if (lastState !is AdControlState.SkipAd) {
            if (focusRequestPredicate?.invoke() != false) {
                requestFocus()
            }
        }
    }

    /**
     * The description is left as it is; setDescription resets it on the next visible state.
     */
    private fun markAsHidden() {
        setOnClickListener(null)
        setGone()
    }

    /**
     * Called only with SkipAd or Timed states; the Hidden branch keeps the when complete.
     */
    private fun setDescription(state: AdControlState) {
        val status = state.adControlStatus
        when (state) {
            AdControlState.Hidden -> {
                binding.description.setGone()
            }
            is AdControlState.SkipAd -> {
                if (status == null) binding.description.setGone()
                else setClientAdDescription(status)
            }
            is AdControlState.Timed.FreeSeek -> {
                // When client ads are supported, FreeSeek announces an upcoming ad instead of
                // saying that seeking is free.
                val key = if (supportClientAds) Translation.AD_FOLLOWS else Translation.YOU_CAN_SEEK_FREELY
                binding.description.setTextOrHide(tr(stringProvider, key))
            }
            is AdControlState.Timed.CountdownAd -> {
                // Without a status a generic ad-playing text is shown; with adNumber 2 and adCount
                // 3 the current-ad text is formatted with 2 and 3.
                if (status == null) {
                    binding.description.setTextOrHide(tr(stringProvider, Translation.VAST_AD_PLAYING))
                } else {
                    setClientAdDescription(status)
                }
            }
        }
    }

    /**
     * Number then count are passed as format arguments in that order.
     */
    private fun setClientAdDescription(status: AdControlStatus) {
        binding.description.setTextOrHide(
            stringProvider.translate(
                Translation.ADVERTISEMENT_CURRENT_AD,
                status.adNumber,
                status.adCount
            )
        )
    }
}
