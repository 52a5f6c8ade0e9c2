/*
 * Focusable card that shows one channel's title, number and logo for the sort screen, with a
 * highlight frame marking the channel being moved. While the card is attached to a window, it
 * listens to ChannelSortBus. An activation message shows the frame only on the card whose
 * boundChannel equals the sent channel and hides it on every other card. A deactivation message
 * hides it. Subscriptions are cleared on detach and made again on the next attach, and bind also
 * writes descriptions for testing.
 */
package cz.garrolix.androidtv.channel.sort.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.rx.plusAssign
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.repository.channel.ChannelPositionUtil
import cz.garrolix.android.repository.channel.ChannelPositions
import cz.garrolix.androidtv.channel.sort.ChannelSortBus
import cz.garrolix.androidtv.databinding.ChannelSortCardBinding
import cz.garrolix.androidtv.testing.ContentDescription
import cz.garrolix.androidtv.testing.ContentDescriptionBuilder
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class ChannelSortCardView : Hilt_ChannelSortCardView {

    /**
     * Assigned by each of the three constructors, which all inflate the same layout into this
     * view.
     */
    private val binding: ChannelSortCardBinding

    /**
     * Compared with channels from activation messages; until bind sets it, the comparison is
     * against null.
     */
    var boundChannel: Channel? = null

    /**
     * clear, unlike dispose, leaves this container usable, so the next attach can add new
     * subscriptions.
     */
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var channelPositionUtil: ChannelPositionUtil

    @Inject
    lateinit var channelPositions: ChannelPositions

    @Inject
    lateinit var channelSortBus: ChannelSortBus

    constructor(context: Context) : super(context) {
        isFocusable = true
        binding = ChannelSortCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isFocusable = true
        binding = ChannelSortCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        isFocusable = true
        binding = ChannelSortCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onAttachedToWindow() {
        disposables += channelSortBus.movingDeactivatedMessage.subscribe {
            markAsNotMoving()
        }

        disposables += channelSortBus.movingActivatedMessage.subscribe { channel ->
            if (channel == boundChannel) {
                markAsMoving()
            } else {
                markAsNotMoving()
            }
        }

        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        // Stops a detached or recycled card from reacting to bus messages.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    /**
     * position goes only into the content description; the number shown on screen comes from
     * channelPositionUtil.
     */
    fun bind(channel: Channel, position: Int) {
        boundChannel = channel
        binding.title.text = channel.title
        binding.channelNumber.text = channelPositionUtil.getDisplayedPosition(channel)?.toString()

        // If Glide.with throws, runCatching logs the error instead of crashing, and the logo keeps
        // its earlier image.
        binding.logo.context?.let { context ->
            runCatching {
                Glide.with(context)
            }.onSuccess { glide ->
                glide
                    .load(channel.logoUrl)
                    .into(binding.logo)
            }.onFailure {
                Timber.e(it)
            }
        } ?: Timber.e("Context is null.")

        // Records the lock-derived purchase flag, the stored position from channelPositions and
        // the slot passed in, so both positions can be read from the view.
        ContentDescriptionBuilder()
            .add(ContentDescription.ID, channel.id)
            .add(
                "isPurchased",
                channel.locked in setOf(Channel.Locked.NONE, Channel.Locked.PIN)
            )
            .add("isLockable", channel.isLockable())
            .add("formerChannelPosition", channelPositions.getPosition(channel))
            .add("channelPosition", position)
            .buildTo(this)
    }

    private fun markAsMoving() {
        binding.movingHighlightFrame.setVisible()
    }

    private fun markAsNotMoving() {
        binding.movingHighlightFrame.setGone()
    }
}
