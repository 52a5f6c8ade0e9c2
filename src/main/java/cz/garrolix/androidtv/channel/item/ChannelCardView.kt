/*
 * Card view that shows one live channel: label, displayed number, logo, a progress bar for the
 * current program, and a content description built from the channel's lock flags. Dependencies
 * arrive through Hilt field injection. The init block inflates the layout, fixes the card size and
 * installs the focus listener, and bind then fills every part from a LivePlayable.
 */
package cz.garrolix.androidtv.channel.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.view.isVisible

import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.repository.channel.ChannelPositionUtil
import cz.garrolix.android.repository.channel.ChannelPositions
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.ChannelCardViewBinding
import cz.garrolix.androidtv.testing.ContentDescription
import cz.garrolix.androidtv.testing.ContentDescriptionBuilder

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject
import javax.inject.Named

@AndroidEntryPoint
class ChannelCardView : Hilt_ChannelCardView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @Inject lateinit var channelPositionUtil: ChannelPositionUtil
    /**
     * Read on each focus change rather than once at init.
     */
    @Inject @JvmField @field:Named("disableAnimations") var disableAnimations = false
    @Inject lateinit var pinInfo: PinInfo
    @Inject lateinit var timeInfo: TimeInfo
    @Inject lateinit var channelPositions: ChannelPositions

    private val binding: ChannelCardViewBinding

    init {
        isFocusable = true
        // attachToParent is true, so the layout's root becomes a child of this view.
        binding = ChannelCardViewBinding.inflate(LayoutInflater.from(context), this, true)

        // Container width and card height come from dimension resources, overriding the values the
        // inflated layout declares.
        binding.container.run {
            layoutParams = layoutParams.apply {
                width = resources.getDimensionPixelSize(R.dimen.channel_grid_channel_card_width)
            }
        }

        binding.card.run {
            layoutParams = layoutParams.apply {
                height = resources.getDimensionPixelSize(R.dimen.channel_grid_channel_card_height)
            }
        }

        setOnFocusChangeListener { _, hasFocus ->
            binding.onFocusChanged(hasFocus, !disableAnimations)
        }
    }

    fun bind(playable: LivePlayable) {
        binding.bindLabel(playable, pinInfo)
        // A null displayed position leaves the number empty.
        binding.channelNumber.text = channelPositionUtil.getDisplayedPosition(playable.channel)?.toString()
        binding.bindLogo(playable)
        setupEventProgress(playable.program)
        playable.channel.apply {
            // Locked means a PIN is needed, or NO_ACCESS on a lockable channel; purchased means
            // NONE or PIN. Example: NO_ACCESS with isLockable false gives isLocked false and
            // isPurchased false.
            val isLocked = locked == Channel.Locked.PIN || (locked == Channel.Locked.NO_ACCESS && isLockable)
            // Inside apply, id and this refer to the channel, while buildTo targets this card
            // view.
            ContentDescriptionBuilder()
                .add(ContentDescription.ID, id)
                .add(ContentDescription.IS_LOCKED, isLocked)
                .add("isPurchased", locked in setOf(Channel.Locked.NONE, Channel.Locked.PIN))
                .add("isLockable", isLockable)
                .add("channelPosition", channelPositions.getPosition(this))
                .buildTo(this@ChannelCardView)
        }
    }

    private fun setupEventProgress(program: Program?) {
        // With no program the bar is hidden; its old values stay set but unseen.
        binding.eventProgress.isVisible = program != null
        program?.let {
            val start = it.startTime.millis
            val end = it.endTime.millis
            // Values are in milliseconds: a program from 10:00 to 11:00 gives max 3,600,000, and
            // at 10:15 progress 900,000, a quarter full. ProgressBar clamps progress into 0..max,
            // so earlier or later times show empty or full.
            binding.eventProgress.max = (end - start).toInt()
            binding.eventProgress.progress = (timeInfo.now.millis - start).toInt()
        }
    }
}
