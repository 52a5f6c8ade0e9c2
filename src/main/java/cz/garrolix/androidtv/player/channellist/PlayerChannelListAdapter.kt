/*
 * Binds live playables into the player's channel list rows, showing the displayed channel
 * position, channel title, current program title or a locked-PIN text, a progress bar and a
 * Glide-loaded logo. Each bind ends by applying the focus styling, so a freshly bound row already
 * matches its focus state. Focus changes restyle the title marquee, progress track, row fill, text
 * colors and background view together. Row widths and the logo margin are set once, when a binding
 * is created, from dynamic layout values. Left and right keys are swallowed so that focus stays in
 * the vertical list.
 */
package cz.garrolix.androidtv.player.channellist

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.bumptech.glide.Glide
import cz.garrolix.android.common.extensions.setMarginsRelative
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.extensions.isLocked
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.repository.channel.ChannelPositionUtil
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.card.CardUtils
import cz.garrolix.androidtv.component.leanback.adapter.BindingLeanbackArrayAdapter
import cz.garrolix.androidtv.databinding.PlayerChannelListItemBinding
import cz.garrolix.androidtv.util.DynamicLayoutUtil
import cz.garrolix.androidtv.util.KeyCode
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import timber.log.Timber

class PlayerChannelListAdapter @Inject constructor(
    @ApplicationContext private val appContext: Context,
    private val cardUtils: CardUtils,
    private val pinInfo: PinInfo,
    private val dynamicLayoutUtil: DynamicLayoutUtil,
    private val channelPositionUtil: ChannelPositionUtil
) : BindingLeanbackArrayAdapter<LivePlayable, PlayerChannelListItemBinding>() {

    override fun onKeyPressed(item: LivePlayable?, viewBinding: PlayerChannelListItemBinding, event: KeyEvent): Boolean {
        // consumes left/right keys so focus does not move horizontally out of the list
        val keyCode = KeyCode.from(event.keyCode)
        return keyCode.isLeft() || keyCode.isRight()
    }

    fun notifyDataChanged() {
        // Flags every row from 0 to size() - 1 as changed, so each one is bound again with current
        // program and progress data; with no items the range is empty.
        notifyItemRangeChanged(0, size())
    }

    override fun onItemBind(item: LivePlayable, viewBinding: PlayerChannelListItemBinding) {
        var channelPosition = channelPositionUtil.getDisplayedPosition(item.channel)
        // The number view is hidden when the channel has no displayed position.
        viewBinding.channelPosition.visibility = if (channelPosition != null) View.VISIBLE else View.GONE
        viewBinding.channelPosition.text = channelPosition.toString()
        viewBinding.channelTitle.text = item.channel.title

        // A locked channel shows the locked text in place of the program title; an unlocked
        // channel with no program gets a null title.
        val eventTitle: String? = if (item.channel.isLocked(pinInfo)) {
            appContext.getString(R.string.pin_locked_text)
        } else item.program?.title
        viewBinding.eventTitle.apply {
            if (text != eventTitle) { // set only when changed so the marquee does not restart
                text = eventTitle
            }
        }

        // The pair holds the current value first and the maximum second, so (30, 60) gives a
        // half-filled bar.
        val progress = cardUtils.computePlaybackProgress(item)
        viewBinding.eventProgress.apply {
            // Max is set before progress because the bar clamps progress to its current max; in
            // the other order a value of 90 could be cut down to an old max of 60.
            max = progress.second
            setProgress(progress.first)
        }

        // Glide.with can throw for a context it cannot use, such as a destroyed activity, so the
        // request is built inside runCatching; a failure or a missing context only logs and leaves
        // the logo unloaded.
        viewBinding.channelLogo.context?.let {
            kotlin.runCatching {
                Glide.with(it)
            }.onSuccess {
                it.load(item.channel.logoUrl)
                    .into(viewBinding.channelLogo)
            }.onFailure { e ->
                Timber.e(e)
            }
        } ?: Timber.e("Context is null.")

        // Applies the focus styling as the last step, so a row that is rebound while focused keeps
        // its focused look.
        onFocusChanged(item, viewBinding, viewBinding.root.isFocused)
    }

    override fun onFocusChanged(item: LivePlayable?, viewBinding: PlayerChannelListItemBinding, focused: Boolean) {
        // Selecting the event title lets its marquee scroll only on the focused row.
        viewBinding.eventTitle.isSelected = focused
        changeProgressBackground(viewBinding, focused)
        changeBackgroundColor(viewBinding, focused)
        changeTextColors(viewBinding, focused)
        changeBackgroundVisibility(viewBinding, focused)
    }


    private fun changeProgressBackground(viewBinding: PlayerChannelListItemBinding, focused: Boolean) {
        // The cast requires the progress drawable to be a layer list; layer 0, the track, is
        // tinted grey when focused, and a null filter restores its own colors.
        val layerDrawable = viewBinding.eventProgress.progressDrawable as LayerDrawable
        val progressBackground = layerDrawable.getDrawable(0)
        if (focused) {
            val greyColor = ContextCompat.getColor(viewBinding.root.context, R.color.grey_idle)
            progressBackground.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(greyColor, BlendModeCompat.SRC_ATOP)
        } else {
            progressBackground.colorFilter = null
        }
    }

    private fun changeBackgroundColor(viewBinding: PlayerChannelListItemBinding, focused: Boolean) {
        // Focused rows get a near-white fill; unfocused rows are transparent, so the separate
        // background view shows through.
        val colorRes = if (focused) R.color.almost_white else R.color.transparent_color
        val color = ContextCompat.getColor(viewBinding.root.context, colorRes)
        viewBinding.root.setBackgroundColor(color)
    }

    private fun changeTextColors(viewBinding: PlayerChannelListItemBinding, focused: Boolean) {
        // Text turns black on the light focused fill and uses the active text color otherwise,
        // applied alike to the position, channel title and program title.
        val textColorRes = if (focused) R.color.black else R.color.text_active
        val textViews = arrayOf(viewBinding.channelPosition, viewBinding.channelTitle, viewBinding.eventTitle)
        for (textView in textViews) {
            val textColor = ContextCompat.getColor(viewBinding.root.context, textColorRes)
            textView.setTextColor(textColor)
        }
    }

    private fun changeBackgroundVisibility(viewBinding: PlayerChannelListItemBinding, focused: Boolean) {
        // Hidden while focused because the row's own fill replaces it.
        viewBinding.channelBackground.visibility = if (focused) View.GONE else View.VISIBLE
    }

    override fun areContentsTheSame(oldItem: LivePlayable, newItem: LivePlayable): Boolean {
        // Returning false makes every compared item count as changed, so it is bound again even
        // when equal.
        return false
    }

    override fun onBindingCreated(viewGroup: ViewGroup, viewBinding: PlayerChannelListItemBinding) {
        // Sizes the containers and offsets the logo container by the dynamic start margin, once
        // for each created row.
        setContainerWidth(viewBinding)
        val decoratorOffset = dynamicLayoutUtil.channelListLogoContainerMarginStart
        viewBinding.channelLogoContainer.setMarginsRelative(decoratorOffset)
    }

    private fun setContainerWidth(viewBinding: PlayerChannelListItemBinding) {
        // widths come from the dynamic layout values instead of the layout file
        viewBinding.channelListItemContainer.apply {
            // The params are read, changed and assigned back because assigning them makes the view
            // request a new layout with the new width.
            val params = layoutParams
            params.width = dynamicLayoutUtil.channelListWidthPx
            layoutParams = params
        }

        viewBinding.channelListTextSectionContainer.apply {
            val params = layoutParams
            params.width = dynamicLayoutUtil.channelListTextSectionWidth
            layoutParams = params
        }
    }

    override fun setViewBinding(inflater: LayoutInflater, parent: ViewGroup?): PlayerChannelListItemBinding {
        // Inflated without attaching to the parent because the list attaches rows itself.
        return PlayerChannelListItemBinding.inflate(inflater, parent, false)
    }

}
