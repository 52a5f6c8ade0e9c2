/*
 * A Hilt-injected view that renders one live channel row: position number, title, logo, and the
 * current program's title with a progress bar. bindView fills the channel fields and the content
 * description, then hands the program part to updateProgram. The injected channelPositions,
 * pinInfo and timeInfo supply the position, lock state and current time, so bindView needs
 * injection to have completed first.
 */
package cz.garrolix.androidtv.channel.list.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.bumptech.glide.Glide

import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.extensions.isLocked
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.repository.channel.ChannelPositions
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.databinding.ChannelListChannelViewBinding
import cz.garrolix.androidtv.testing.ContentDescriptionBuilder

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import timber.log.Timber

@AndroidEntryPoint
class ChannelView(context: Context) : Hilt_ChannelView(context) {

    @Inject
    lateinit var channelPositions: ChannelPositions

    @Inject
    lateinit var pinInfo: PinInfo

    @Inject
    lateinit var timeInfo: TimeInfo

    /**
     * Inflating with attachToParent true adds the layout directly as this view's children.
     */
    private val binding = ChannelListChannelViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val lockedText = context.getString(R.string.pin_locked_text)

    private fun updateProgram(model: LivePlayable) {
        model.program?.let { program ->
            binding.eventTitle.visibility = View.VISIBLE
            // Locked channels show the shared locked text instead of the program title.
            binding.eventTitle.text = if (model.channel.isLocked(pinInfo)) lockedText else program.title
            binding.eventProgress.visibility = View.VISIBLE
            // The bar's scale is the program length in milliseconds, so a two-hour program gives a
            // max of 7,200,000.
            binding.eventProgress.max = (program.endTime.millis - program.startTime.millis).toInt()
            // Progress is the milliseconds elapsed since the program started; thirty minutes into
            // a one-hour program gives 1,800,000, which is half the max.
            binding.eventProgress.progress = (timeInfo.now.millis - program.startTime.millis).toInt()
        } ?: run {
            // INVISIBLE rather than GONE keeps the space reserved, so rows with and without a
            // program keep the same layout.
            binding.eventTitle.visibility = View.INVISIBLE
            binding.eventProgress.visibility = View.INVISIBLE
        }
    }

    fun bindView(model: LivePlayable) {
        binding.channelNumber.text = channelPositions.getPosition(model.channel).toString()
        binding.channelTitle.text = model.channel.title

        // Glide.with can fail when the context is already destroyed
        runCatching { Glide.with(context) }
            .onSuccess { it.load(model.channel.logoUrl).into(binding.logo) }
            .onFailure { Timber.e(it) }

        // Exposes the row's state as key/value pairs; isPurchased is true for every lock state
        // other than NO_ACCESS.
        contentDescription = ContentDescriptionBuilder()
            .add("channelId", model.channel.id)
            .add("position", channelPositions.getPosition(model.channel))
            .add("isLocked", model.channel.isLocked(pinInfo))
            .add("isLockable", model.channel.isLockable)
            .add("isPurchased", model.channel.locked != Channel.Locked.NO_ACCESS)
            .build()

        updateProgram(model)
    }
}
