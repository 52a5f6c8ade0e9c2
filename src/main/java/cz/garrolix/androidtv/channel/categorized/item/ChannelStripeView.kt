/*
 * Renders one live channel as a focusable stripe showing the channel title, the current program or
 * PIN-locked text, the time range, the channel number, the logo and progress through the running
 * program. The presenter creates it and calls bind per item, and bind reads the injected
 * positions, PIN state and clock, so injection must finish first. Focus only toggles an overlay;
 * all content comes from bind.
 */
package cz.garrolix.androidtv.channel.categorized.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide

import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setTextOrHide
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.extensions.isLocked
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.repository.channel.ChannelPositions
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.ItemChannelListBinding

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import timber.log.Timber

private const val TIME_FORMAT = "HH:mm"

@AndroidEntryPoint
class ChannelStripeView : Hilt_ChannelStripeView {

    @Inject lateinit var channelPositions : ChannelPositions
    @Inject lateinit var pinInfo: PinInfo
    @Inject lateinit var timeInfo: TimeInfo

    /**
     * Inflated into this view during construction; it is declared before init, so the binding
     * already exists when init adjusts it.
     */
    private val binding = ItemChannelListBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        isFocusable = true
        // The params are reassigned rather than only mutated, so the fixed stripe width is
        // applied.
        binding.container.layoutParams = binding.container.layoutParams.also { params ->
            params.width = resources.getDimensionPixelSize(R.dimen.channel_categorized_channel_stripe_width)
        }

        setOnFocusChangeListener { _, hasFocus ->
            binding.focusOverlay.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }
    }

    fun bind(playable: LivePlayable) {
        with(binding) {
            channelTitle.setTextOrHide(playable.channel.title)
            // A PIN-locked channel shows the locked text instead of its program title, though the
            // time range and progress are still shown.
            channelProgram.setTextOrHide(if (playable.channel.isLocked(pinInfo)) {
                resources.getString(R.string.pin_locked_text)
            } else {
                playable.program?.title
            })
            timeRange.setTextOrHide(playable.program?.getTimeRange())
            nextProgram.setGone()
            // A channel with no position hides the number field.
            channelNumber.setTextOrHide(channelPositions.getNullablePosition(playable.channel)?.toString())
            val logoContext = logo.context
            if (logoContext == null) {
                Timber.e("Context is null.")
            } else {
                // Failures from Glide.with are logged rather than thrown, and the logo is left
                // unloaded.
                runCatching { Glide.with(logoContext) }
                    .onSuccess { it.load(playable.channel.logoUrl).into(logo) }
                    .onFailure { Timber.e(it) }
            }

            setupEventProgress(eventProgress, playable.program)
        }
    }

    private fun setupEventProgress(eventProgressView: ProgressBar, program: Program?) {
        eventProgressView.visibility = if (program != null) View.VISIBLE else View.GONE
        program?.let {
            val startMillis = it.startTime.millis
            // Max is set before progress so the value is judged against the new range. For
            // example, 20:00–21:00 gives max 3,600,000 ms, and at 20:15 the progress is 900,000, a
            // quarter full.
            eventProgressView.max = (it.endTime.millis - startMillis).toInt()
            eventProgressView.progress = (timeInfo.now.millis - startMillis).toInt()
        }
    }

    private fun Program.getTimeRange() : String {
        // Joins both times with an en dash, for example 20:00–21:00.
        return "${this.startTime.toString(TIME_FORMAT)}\u2013${this.endTime.toString(TIME_FORMAT)}"
    }
}
