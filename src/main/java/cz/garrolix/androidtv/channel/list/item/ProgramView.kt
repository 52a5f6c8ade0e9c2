/*
 * Renders one EPG program card in a channel list, picking its look from the ChannelEpgItem subtype
 * passed to bind: a loading frame, an invisible edge placeholder or filled content. For data items
 * it first shows the content frame. A PIN-locked channel shows only its logo and the locked text,
 * while any other channel shows the program backdrop and title. Every data item also gets its time
 * range, a progress bar when the program is live, and a shadow overlay set up from a playable
 * built for the channel and program.
 */
package cz.garrolix.androidtv.channel.list.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setVisible
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.extensions.isLocked
import cz.garrolix.android.entities.extensions.isLive
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.repository.epg.ChannelEpgItem
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.card.ShadowOverlayUtils
import cz.garrolix.androidtv.databinding.ChannelListProgramViewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class ProgramView(
    context: Context,
) : Hilt_ProgramView(context) {

    @Inject
    lateinit var pinInfo: PinInfo

    @Inject
    lateinit var playableFactory: PlayableFactory

    @Inject
    lateinit var shadowOverlayUtils: ShadowOverlayUtils

    @Inject
    lateinit var timeInfo: TimeInfo

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this view
     * as soon as it is constructed.
     */
    val binding = ChannelListProgramViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val lockedText = context.getString(R.string.pin_locked_text)

    private fun bindData(data: ChannelEpgItem.Data) {
        markAsReady()

        val channel = data.playable.channel
        val program = data.program

        // The locked check decides only the backdrop, logo and title; the progress bar, time and
        // overlay below are applied in both branches.
        if (channel.isLocked(pinInfo)) {
            with(binding) {
                backdrop.visibility = View.GONE
                logoFrame.visibility = View.VISIBLE

                eventTitle.text = lockedText

                // Errors thrown by Glide.with are logged rather than propagated, so a bad context
                // leaves the logo unloaded instead of crashing the list.
                logo.let { logo ->
                    logo.context?.let { context ->
                        runCatching { Glide.with(context) }
                            .onSuccess {
                                it.load(channel.logoUrl)
                                    .centerInside()
                                    .into(binding.logo)
                            }
                            .onFailure { Timber.e(it) }
                    } ?: Timber.e("Context is null.")
                }
            }
        } else {
            with(binding) {
                backdrop.setVisible()
                logoFrame.setGone()

                eventTitle.text = program.title

                backdrop.let { backdrop ->
                    backdrop.context?.let { context ->
                        runCatching { Glide.with(context) }
                            .onSuccess { it.load(program.backdrop).into(binding.backdrop) }
                            .onFailure { Timber.e(it) }
                    } ?: Timber.e("Context is null.")
                }
            }
        }

        with(binding) {
            // The bar's range is the program length in milliseconds and its position is the time
            // elapsed since the start, e.g. 20:00–21:00 viewed at 20:15 gives max 3600000 and
            // progress 900000, a quarter filled.
            if (program.isLive(timeInfo)) {
                eventProgress.setVisible()
                eventProgress.max = (program.endTime.millis - program.startTime.millis).toInt()
                eventProgress.progress =
                    (timeInfo.now.millis - program.startTime.millis).toInt()
            } else {
                eventProgress.setGone()
            }

            time.text =
                program.startTime.toString("HH:mm") + " - " + program.endTime.toString("HH:mm")
        }

        val playable = playableFactory.createTsPlayable(channel, program)
        shadowOverlayUtils.setupShadowOverlay(playable, binding.shadowOverlay)
    }

    /**
     * INVISIBLE keeps both frames' space in the layout while showing nothing, so edge cells still
     * take up room.
     */
    private fun markAsEdge() {
        with(binding) {
            contentFrame.visibility = View.INVISIBLE
            progressFrame.visibility = View.INVISIBLE
        }
    }

    private fun markAsLoading() {
        with(binding) {
            progressFrame.visibility = View.VISIBLE
            contentFrame.visibility = View.GONE
        }
    }

    private fun markAsReady() {
        with(binding) {
            progressFrame.visibility = View.GONE
            contentFrame.visibility = View.VISIBLE
        }
    }

    /**
     * A subtype not matched here leaves the view in whatever state the previous bind left it.
     */
    fun bind(item: ChannelEpgItem) {
        when {
            item is ChannelEpgItem.Data -> bindData(item)
            item is ChannelEpgItem.LoadingMock -> markAsLoading()
            item is ChannelEpgItem.EdgeMock -> markAsEdge()
        }
    }
}
