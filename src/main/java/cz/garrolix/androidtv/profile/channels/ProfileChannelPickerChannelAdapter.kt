/*
 * Shows channel tiles with logo and title and keeps an ordered selection of at most five channels,
 * numbering each selected tile by its place in that selection. Selecting or unselecting redraws
 * only the tiles whose state or number changed, and a channel-to-position map is rebuilt on each
 * data change. Unselected tiles are dimmed unless focused, both on bind and on focus change.
 */
package cz.garrolix.androidtv.profile.channels

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import cz.garrolix.android.common.extensions.setTextOrHide
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.androidtv.component.leanback.adapter.BindingLeanbackArrayAdapter
import cz.garrolix.androidtv.databinding.ProfileChannelItemBinding
import timber.log.Timber
import javax.inject.Inject

class ProfileChannelPickerChannelAdapter @Inject constructor() : BindingLeanbackArrayAdapter<Channel, ProfileChannelItemBinding>() {

    /**
     * Order matters: a channel's index here plus one is the number shown on its tile.
     */
    private val selectedItems = mutableListOf<Channel>()

    private val indexMap = mutableMapOf<Channel, Int>()

    override fun onDataChanged(newItems: List<Channel>) {
        indexMap.clear()
        // If a channel appears twice, toMap keeps only its last position.
        indexMap.putAll(newItems.mapIndexed { index, item -> item to index }.toMap())
    }

    override fun onItemBind(item: Channel, binding: ProfileChannelItemBinding) {
        // indexOf gives -1 for a channel that is not selected, turned into null; the third
        // selected channel gets 2 and shows "3".
        val selectedNumber = selectedItems.indexOf(item).let { if (it < 0) null else it }

        binding.selectionFrame.isVisible = selectedNumber != null
        binding.selectionNumber.setTextOrHide(selectedNumber?.let { (it + 1).toString() })
        // Unselected tiles without focus get 0.75 alpha, while selected or focused tiles stay
        // fully opaque.
        binding.channelContainer.alpha = if (!binding.root.isFocused && selectedNumber == null) 0.75f else 1f

        binding.channelLogo.context?.let { context ->
            runCatching { Glide.with(context) }
                .onSuccess {
                    it.load(item.logoUrl)
                        .into(binding.channelLogo)
                }
                .onFailure { Timber.e(it) }
        } ?: Timber.e("Context is null.")
        binding.name.text = item.title
    }

    override fun onFocusChanged(item: Channel?, binding: ProfileChannelItemBinding, hasFocus: Boolean) {
        val selectedNumber = selectedItems.indexOf(item).let { if (it < 0) null else it }
        // Applies the same dimming rule as onItemBind, using the new focus flag instead of the
        // view's current focus.
        binding.channelContainer.alpha = if (!hasFocus && selectedNumber == null) 0.75f else 1f
    }

    override fun needsToPreserveFocusZoom() = true

    /**
     * Returns the adapter's own mutable list rather than a copy, so callers see later toggles
     * through the same reference.
     */
    fun toggleSelectChannel(channel: Channel): MutableList<Channel> {
        val channelIndex = selectedItems.indexOf(channel)
        if (channelIndex < 0) { // select
            selectChannel(channel)
        } else { // unselect
            unselectChannel(channel, channelIndex)
        }
        return selectedItems
    }

    private fun selectChannel(channel: Channel) {
        // With five channels already chosen, a further select is ignored and the toggle returns
        // the list unchanged.
        if (selectedItems.size >= MAX_SELECTED_ITEMS) return // do nothing

        selectedItems.add(channel)
        indexOf(channel)?.let { notifyItemRangeChanged(it, 1) }
    }

    private fun unselectChannel(channel: Channel, selectedIndex: Int) {
        selectedItems.remove(channel)
        // Removing a channel shifts every later one down by one, so each tile from the removed
        // slot onward is redrawn with its new number; removing #2 of 4 redraws the former #3 and
        // #4.
        indexOf(channel)?.let { notifyItemRangeChanged(it, 1) }
        (selectedIndex until selectedItems.size).forEach { index ->
            indexOf(selectedItems[index])?.let { notifyItemRangeChanged(it, 1) }
        }
    }

    override fun setViewBinding(inflater: LayoutInflater, parent: ViewGroup?): ProfileChannelItemBinding =
        ProfileChannelItemBinding.inflate(inflater, parent, false)

}

private const val MAX_SELECTED_ITEMS = 5
