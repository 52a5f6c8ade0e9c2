/*
 * A channel-list cell that shows a channel's number, title and logo and, for EPG data, the current
 * program's title, time range, progress, extra info and backdrop image. Callers use bind, which
 * stores the item, fills the channel part through bindChannel, and then picks bindData or one of
 * the loading, no-data or edge states by the item's variant. For unlocked data bound with
 * animateChannel, one shared ValueAnimator cross-fades from the logo to the backdrop after a
 * delay. rebind reuses the stored item, or asks the caller to scroll once a program that was live
 * when bound has ended.
 */
package cz.garrolix.androidtv.channel.list.item

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import cz.garrolix.android.common.extensions.isToday
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.extensions.isLocked
import cz.garrolix.android.entities.extensions.isLive
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.repository.channel.ChannelPositions
import cz.garrolix.android.repository.epg.ChannelEpgItem
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.card.ShadowOverlayUtils
import cz.garrolix.androidtv.databinding.ChannelListMiddleViewBinding
import cz.garrolix.androidtv.testing.ContentDescriptionBuilder
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class MiddleView : Hilt_MiddleView {
    private val binding: ChannelListMiddleViewBinding

    @Inject
    lateinit var channelPositions: ChannelPositions

    @Inject
    lateinit var timeInfo: TimeInfo

    @Inject
    lateinit var playableFactory: PlayableFactory

    @Inject
    lateinit var shadowOverlayUtils: ShadowOverlayUtils

    @Inject
    lateinit var pinInfo: PinInfo

    /**
     * Set true only by bindData for a program that is live at bind time, and reset to false by
     * every bind; rebind compares it with the current live state to notice that the program has
     * ended.
     */
    private var wasLiveWhenBound: Boolean = false

    private val lockedText: String

    /**
     * One animator per view, reused across binds; bindChannel cancels it first so a fade from an
     * earlier item never finishes on a new one.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f)

    /**
     * Holds the item given to the latest bind; read through getConnectedItem, which guards the
     * not-yet-initialized case.
     */
    private lateinit var connectedItem: ChannelEpgItem

    /**
     * All three constructors repeat the same inflation, text lookup and animator setup, so a
     * change to the listeners must be made in each of them.
     */
    constructor(context: Context) : super(context) {
        binding = ChannelListMiddleViewBinding.inflate(LayoutInflater.from(context), this, true)
        lockedText = context.getString(R.string.pin_locked_text)
        animator.apply {
            startDelay = TRANSITION_DELAY
            duration = TRANSITION_DURATION
            // Cross-fade from the channel logo to the program backdrop
            addUpdateListener {
                // The two alphas always sum to 1; at fraction 0.25 the logo is at 0.75 and the
                // backdrop at 0.25.
                binding.logoFrame.alpha = 1f - animatedFraction
                binding.backdrop.alpha = animatedFraction
            }
            addListener(object : Animator.AnimatorListener {
                // Resets the logo to full opacity and hides the backdrop, then makes the backdrop
                // visible at alpha 0 so the update listener can fade it in.
                override fun onAnimationStart(animation: Animator) {
                    showChannelLogo()
                    binding.backdrop.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    showProgramImage()
                }

                // On Android, cancel on a started animation also calls onAnimationEnd after this,
                // which switches to the program image; bindChannel therefore sets visibility
                // itself after cancelling.
                override fun onAnimationCancel(animation: Animator) {
                    showChannelLogo()
                }

                override fun onAnimationRepeat(animation: Animator) {}

            })
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ChannelListMiddleViewBinding.inflate(LayoutInflater.from(context), this, true)
        lockedText = context.getString(R.string.pin_locked_text)
        animator.apply {
            startDelay = TRANSITION_DELAY
            duration = TRANSITION_DURATION
            // Cross-fade from the channel logo to the program backdrop
            addUpdateListener {
                binding.logoFrame.alpha = 1f - animatedFraction
                binding.backdrop.alpha = animatedFraction
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    showChannelLogo()
                    binding.backdrop.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    showProgramImage()
                }

                override fun onAnimationCancel(animation: Animator) {
                    showChannelLogo()
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ChannelListMiddleViewBinding.inflate(LayoutInflater.from(context), this, true)
        lockedText = context.getString(R.string.pin_locked_text)
        animator.apply {
            startDelay = TRANSITION_DELAY
            duration = TRANSITION_DURATION
            // Cross-fade from the channel logo to the program backdrop
            addUpdateListener {
                binding.logoFrame.alpha = 1f - animatedFraction
                binding.backdrop.alpha = animatedFraction
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    showChannelLogo()
                    binding.backdrop.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    showProgramImage()
                }

                override fun onAnimationCancel(animation: Animator) {
                    showChannelLogo()
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
    }

    /**
     * The logo and backdrop states are opposites: the shown view is fully opaque and the other is
     * GONE at alpha 0.
     */
    private fun showChannelLogo() {
        binding.logoFrame.run {
            alpha = 1f
            visibility = View.VISIBLE
        }
        binding.backdrop.run {
            alpha = 0f
            visibility = View.GONE
        }
    }

    private fun showProgramImage() {
        binding.backdrop.run {
            alpha = 1f
            visibility = View.VISIBLE
        }
        binding.logoFrame.run {
            alpha = 0f
            visibility = View.GONE
        }
    }

    /**
     * With animateChannel the logo is shown and the backdrop waits for the fade; without it the
     * backdrop is shown at once, whether or not an image has loaded into it yet.
     */
    private fun bindChannel(channel: Channel, animateChannel: Boolean) {
        animator.cancel()
        if (animateChannel) {
            binding.logoFrame.run {
                alpha = 1f
                visibility = View.VISIBLE
            }
            binding.backdrop.visibility = View.GONE
        } else {
            showProgramImage()
        }
        binding.channelNumber.text = channelPositions.getPosition(channel).toString()
        binding.channelTitle.text = channel.title
        // Glide.with can throw, for example for a destroyed activity; the failure is only logged
        // and the old logo stays.
        runCatching {
            Glide.with(context)
        }.onSuccess { glide ->
            glide
                .load(channel.logoUrl)
                .into(binding.logo)
        }.onFailure { e ->
            Timber.e(e)
        }
        // The description is built as key-value pairs for tests; isPurchased is true for every
        // locked state except NO_ACCESS.
        contentDescription = ContentDescriptionBuilder()
            .add("channelId", channel.id)
            .add(
                "position",
                channelPositions.getPosition(channel)
            )
            .add(
                "isLocked",
                channel.isLocked(pinInfo)
            )
            .add(
                "isLockable",
                channel.isLockable
            )
            .add(
                "isPurchased",
                channel.locked != Channel.Locked.NO_ACCESS
            )
            .build()
    }

    /**
     * Switches to the program frame first, so the loading spinner from an earlier LoadingMock bind
     * is hidden.
     */
    private fun bindData(dataItem: ChannelEpgItem.Data, animateChannel: Boolean) {
        markAsReady()
        val channel = dataItem.channel
        val epgProgram = dataItem.program
        // The fade runs only for unlocked channels; a locked channel keeps its logo, since it has
        // no backdrop to show.
        if (animateChannel && !channel.isLocked(pinInfo)) {
            animator.start()
        }
        binding.eventTitle.run {
            visibility = View.VISIBLE
            text =
                if (channel.isLocked(pinInfo)) lockedText else epgProgram.title
        }
        // For a locked channel no backdrop is loaded, and bindChannel runs again with animation
        // on; this cancels the animator and leaves the logo showing.
        if (!channel.isLocked(pinInfo)) {
            binding.backdrop.context?.let {
                runCatching {
                    Glide.with(it)
                }.onSuccess { glide ->
                    glide
                        .load(epgProgram.backdrop)
                        .into(binding.backdrop)
                }.onFailure { e ->
                    Timber.e(e)
                }
            } ?: Timber.e("Context is null.")
        } else {
            bindChannel(channel, true)
        }
        binding.apply {
            time.run {
                visibility = View.VISIBLE
                contentDescription = ContentDescriptionBuilder()
                    .add("startTime", epgProgram.startTime)
                    .add("endTime", epgProgram.endTime)
                    .build()
            }
            moreInfo.visibility = View.VISIBLE
        }
        // Progress is in milliseconds from the program start; for a 60-minute program 15 minutes
        // in, max is 3,600,000 and progress is 900,000, so the bar is a quarter full.
        if (epgProgram.isLive(timeInfo)) {
            wasLiveWhenBound = true
            binding.eventProgress.run {
                visibility = View.VISIBLE
                max = (epgProgram.endTime.millis - epgProgram.startTime.millis).toInt()
                progress = (timeInfo.now.millis - epgProgram.startTime.millis).toInt()
            }
        } else {
            // INVISIBLE rather than GONE keeps the bar's space, so the layout does not shift
            // between live and non-live items.
            binding.eventProgress.visibility = View.INVISIBLE
        }
        val formatDate = "d.M. HH:mm"
        val formatToday = "HH:mm"
        // The short format is used when either the start or the end is today according to isToday;
        // otherwise both times also show day and month.
        val timeFormat = if (epgProgram.startTime.isToday(timeInfo.now) || epgProgram.endTime.isToday(timeInfo.now)) {
                formatToday
            } else {
                formatDate
            }
        binding.time.text =
            "${epgProgram.startTime.toString(timeFormat)} - ${epgProgram.endTime.toString(timeFormat)}"
        Timber.d("genresStr ${epgProgram.genresStr}")

        // Null and empty parts are dropped and the rest are joined with a middle dot, then a space
        // is appended; year 2019 with genre Drama gives "2019 · Drama ", and with both parts
        // missing the text is a single space.
        binding.moreInfo.text =
            listOfNotNull(epgProgram.year, epgProgram.genresStr).filter { it.isNotEmpty() }
                .joinToString(" \u00b7 ") + " "

        // Live programs get no shadow overlay; any other program gets one set up from a playable
        // that createTsPlayable builds for this channel and program.
        if (epgProgram.isLive(timeInfo)) {
            binding.shadowOverlay.container.setGone()
        } else {
            val playable = playableFactory.createTsPlayable(channel, epgProgram)
            shadowOverlayUtils.setupShadowOverlay(playable, binding.shadowOverlay)
        }
    }

    /**
     * The program frame becomes INVISIBLE, keeping its space, and the spinner is removed; the
     * overlay uses the playable carried by the mock item.
     */
    private fun markAsNoDataMock(item: ChannelEpgItem.NoDataMock) {
        showChannelLogo()
        binding.programFrame.visibility = View.INVISIBLE
        binding.progressFrame.visibility = View.GONE
        shadowOverlayUtils.setupShadowOverlay(item.playable, binding.shadowOverlay)
    }

    /**
     * The channel part from bindChannel is still shown; the program frame and the spinner only
     * become INVISIBLE, so the cell keeps its size.
     */
    private fun markAsEdgeMock() {
        binding.programFrame.visibility = View.INVISIBLE
        binding.progressFrame.visibility = View.INVISIBLE
    }

    /**
     * Shows the logo and the spinner in place of the program frame until a data item is bound.
     */
    private fun markAsLoading() {
        showChannelLogo()
        binding.progressFrame.visibility = View.VISIBLE
        binding.programFrame.visibility = View.GONE
    }

    private fun markAsReady() {
        binding.progressFrame.visibility = View.GONE
        binding.programFrame.visibility = View.VISIBLE
    }

    /**
     * Returns null until bind has been called once.
     */
    fun getConnectedItem(): ChannelEpgItem? {
        return if (this::connectedItem.isInitialized) connectedItem else null
    }

    /**
     * The flag is reset before dispatch, so mocks and non-live programs never keep a live state
     * from an earlier item.
     */
    fun bind(item: ChannelEpgItem, animateChannel: Boolean) {
        Timber.d("#CL MiddleView Binding $item")
        wasLiveWhenBound = false
        connectedItem = item
        bindChannel(item.channel, animateChannel)
        when (item) {
            is ChannelEpgItem.Data -> {
                bindData(item, animateChannel)
            }

            is ChannelEpgItem.LoadingMock -> {
                markAsLoading()
            }

            is ChannelEpgItem.NoDataMock -> {
                markAsNoDataMock(item)
            }

            is ChannelEpgItem.EdgeMock -> {
                markAsEdgeMock()
            }
        }
    }

    /**
     * Does nothing before the first bind. If a program was live when bound and is no longer live,
     * only the callback runs; otherwise the same item is bound again without the fade.
     */
    fun rebind(onScrollToLiveNeeded: () -> Unit) {
        getConnectedItem()?.let {
            if (it is ChannelEpgItem.Data && wasLiveWhenBound && !it.program.isLive(timeInfo)) {
                onScrollToLiveNeeded()
            } else {
                bind(it, false)
            }
        }
    }
}

/**
 * In milliseconds: the cross-fade waits one second after start and then lasts 300 ms.
 */
private const val TRANSITION_DELAY = 1000L

private const val TRANSITION_DURATION = 300L
