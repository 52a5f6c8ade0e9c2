/*
 * Binds episode rows in a leanback list and lets at most one broadcast row at a time expand into a
 * row of record/delete and prolong buttons. The expanded row is held in expandedItem. Activating
 * or deactivating it only changes that field and asks the adapter to rebind the affected rows, and
 * onItemBind then shows or hides the buttons through bindButtonMode. A right key press on a
 * focused row opens the buttons. Back, or moving focus away from the two buttons, closes them, as
 * does onBeforeFilterApplied.
 */
package cz.garrolix.androidtv.eventdetail.episode

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import cz.garrolix.android.common.extensions.printHoursMinutesOrNull
import cz.garrolix.android.common.extensions.setGone
import cz.garrolix.android.common.extensions.setTextOrHide
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.entities.series.Episode
import cz.garrolix.android.entities.series.isRecordedEpisodeDisabled
import cz.garrolix.androidtv.component.card.ShadowOverlayUtils
import cz.garrolix.androidtv.component.leanback.adapter.BindingLeanbackArrayAdapter
import cz.garrolix.androidtv.databinding.EventDetailEpisodeBinding
import cz.garrolix.androidtv.util.KeyCode
import cz.garrolix.androidtv.util.StandardKeyCode
import javax.inject.Inject
import timber.log.Timber

@Deprecated("Used only for backward compatibility of some VODs, after that can be removed.")
class EpisodeAdapter @Inject constructor(
    private val shadowOverlayUtils: ShadowOverlayUtils,
    private val stringProvider: StringProvider,
    private val timeInfo: TimeInfo,
) : BindingLeanbackArrayAdapter<EpisodeItem, EventDetailEpisodeBinding>() {

    /**
     * The only row whose buttons are shown, or null for none. It is compared with
     * EpisodeItem.equals, which uses season and episode only, so a rebuilt item for the same
     * episode still counts as expanded.
     */
    private var expandedItem: EpisodeItem? = null

    override fun onBindingCreated(parent: ViewGroup, binding: EventDetailEpisodeBinding) {
        super.onBindingCreated(parent, binding)
        binding.root.apply {
            // Makes each row as wide as the parent is when the row view is created.
            layoutParams = layoutParams.apply { width = parent.width }
        }
    }

    override fun onItemBind(item: EpisodeItem, binding: EventDetailEpisodeBinding) {
        val episode = item.episode
        binding.title.text = episode.playable.title
        binding.description.text = episode.playable.description
        val duration = episode.playable.duration
        // A null duration gives null text, which goes to setTextOrHide.
        val printableDuration = duration?.printHoursMinutesOrNull(stringProvider)
        binding.duration.setTextOrHide(printableDuration)
        val seasonEpisodeNumber = item.getSeasonEpisodeNumber(stringProvider)
        binding.seasonEpisodeNumber.setTextOrHide(seasonEpisodeNumber)

        // Broadcasts show the record icon, channel, date and buttons. VODs put catalog names in
        // the channel field and hide the date and icon.
        when (episode) {
            is Episode.Broadcast -> {
                binding.recordIcon.isVisible = episode.isRecorded
                binding.channel.setTextOrHide(episode.playable.channel.title)
                binding.date.setTextOrHide(episode.playable.startTime?.toString("d. M. yyyy"))
                setupButtonMode(item, binding, episode)
            }
            is Episode.Vod -> {
                binding.recordIcon.setGone()
                binding.channel.setTextOrHide(episode.playable.catalogNames)
                binding.date.setGone()
            }
        }

        // Episodes that isRecordedEpisodeDisabled rejects get the unavailable overlay instead of
        // the normal one.
        if (isRecordedEpisodeDisabled(episode, timeInfo)) {
            shadowOverlayUtils.markAsUnavailable(binding.shadowOverlay)
        } else {
            shadowOverlayUtils.setupShadowOverlay(episode.playable, binding.shadowOverlay)
        }

        // Reapplies the focus visuals, because a rebound view may already hold focus.
        onFocusChanged(item, binding, binding.root.isFocused)

        val context = binding.backdrop.context
        if (context == null) {
            Timber.e("Context is null.")
        } else {
            // Wrapped so that an exception thrown by Glide.with is logged and the row still binds.
            runCatching { Glide.with(context) }
                .onSuccess { requestManager ->
                    requestManager.load(episode.playable.backdrop).into(binding.backdrop)
                }
                .onFailure { e -> Timber.e(e) }
        }
        // Runs last, so on the expanded row its forced focusOverlay wins over the value set by
        // onFocusChanged.
        bindButtonMode(item, binding)
    }

    /**
     * Collapses before the list changes, so expandedItem never points at a row that may be
     * filtered away.
     */
    fun onBeforeFilterApplied() {
        deactivateButtonMode()
    }

    fun notifyEpisodeChanged(episode: Episode) {
        // Matches by Episode equality. If no row matches, nothing is rebound.
        val index = indexOf { it.episode == episode }
        index?.let { notifyItemRangeChanged(it, 1) }
    }

    override fun onFocusChanged(item: EpisodeItem?, binding: EventDetailEpisodeBinding, isFocused: Boolean) {
        binding.focusOverlay.isVisible = isFocused
        // The d-pad hint shows only on a focused row that can expand. Using isInvisible keeps its
        // layout space.
        binding.dpadIcon.isInvisible = !isFocused || !canActivateButtonMode(item)
    }

    override fun onKeyPressed(item: EpisodeItem?, binding: EventDetailEpisodeBinding, keyEvent: KeyEvent): Boolean {
        val key = KeyCode.from(keyEvent.keyCode)
        // Only the key-down of right on an expandable row is consumed. Every other event returns
        // false and gets default handling.
        if (item != null && canActivateButtonMode(item) && keyEvent.action == KeyEvent.ACTION_DOWN && key.isRight()) {
            activateButtonMode(item)
            return true
        }
        return false
    }

    override fun setViewBinding(inflater: LayoutInflater, container: ViewGroup?): EventDetailEpisodeBinding =
        EventDetailEpisodeBinding.inflate(inflater, container, false)

    private fun bindButtonMode(item: EpisodeItem, binding: EventDetailEpisodeBinding) {
        val isExpanded = expandedItem == item
        binding.buttonsContainer.isVisible = isExpanded
        binding.buttonsContainerBackground.isVisible = isExpanded

        if (isExpanded) {
            // Leaves focus on the prolong button if it already has it, otherwise moves focus to
            // the pvr button.
            if (!binding.prolongButton.isFocused) {
                binding.pvrButton.requestFocus()
            }
            binding.focusOverlay.isVisible = true
        } else {
            // Collapsed rows drop any pending confirm state on the pvr button.
            binding.pvrButton.deactivateConfirmMode()
        }
    }

    private fun canActivateButtonMode(item: EpisodeItem?): Boolean {
        // VOD episodes and null items can never expand.
        val broadcastEpisode = (item?.episode as? Episode.Broadcast) ?: return false
        return broadcastEpisode.playable.canBeRecorded || broadcastEpisode.isProlongable || broadcastEpisode.isRecorded
    }

    private fun activateButtonMode(item: EpisodeItem) {
        if (!canActivateButtonMode(item)) return
        // Rebinds the previously expanded row so that it collapses. If that row is the same item,
        // it is simply rebound twice.
        expandedItem?.let { notifyItemChanged(it) }
        expandedItem = item
        notifyItemChanged(item)
    }

    private fun deactivateButtonMode() {
        // Cleared before notifying so that the rebind sees no expanded row.
        val oldItem = expandedItem
        expandedItem = null
        oldItem?.let { notifyItemChanged(it) }
    }

    private fun setupButtonMode(
        item: EpisodeItem,
        binding: EventDetailEpisodeBinding,
        episode: Episode.Broadcast
    ) {
        setupRecordDeleteButton(item, binding, episode)
        setupProlongButton(item, binding, episode)
        setupButtonKeyListeners(binding)

        // Here the container's visibility is still whatever the previous bind of this view left,
        // because bindButtonMode runs later in onItemBind.
        if (binding.buttonsContainer.isVisible && !binding.prolongButton.isFocused) {
            binding.pvrButton.requestFocus()
        }
    }

    private fun setupRecordDeleteButton(
        item: EpisodeItem,
        binding: EventDetailEpisodeBinding,
        episode: Episode.Broadcast
    ) {
        // A recorded episode offers delete, any other offers record.
        val button = if (episode.isRecorded) item.deleteEpisodeButton
        else item.recordEpisodeButton
        with(binding.pvrButton) {
            transformIntoDetailShortActions()
            bind(button)
            setOnClickListener {
                button.click()
            }
        }
    }

    private fun setupProlongButton(
        item: EpisodeItem,
        binding: EventDetailEpisodeBinding,
        episode: Episode.Broadcast
    ) {
        binding.prolongButton.apply {
            // Hidden when the episode is not prolongable, and then no click listener is set.
            isVisible = episode.isProlongable
            if (episode.isProlongable) {
                val button = item.prolongEpisodeButton
                transformIntoDetailShortActions()
                bind(button)
                setOnClickListener {
                    button.click()
                }
            }
        }
    }

    private fun setupButtonKeyListeners(binding: EventDetailEpisodeBinding) {
        binding.pvrButton.overriddenKeyListener = createButtonKeyListener(binding, binding.pvrButton)
        binding.prolongButton.overriddenKeyListener = createButtonKeyListener(binding, binding.prolongButton)
    }

    // Collapses the button row when focus would leave the pvr/prolong buttons or back is pressed.
    private fun createButtonKeyListener(
        binding: EventDetailEpisodeBinding,
        buttonView: ViewGroup
    ) = { keyEvent: KeyEvent ->
        if (keyEvent.action == KeyEvent.ACTION_DOWN) {
            val key = KeyCode.from(keyEvent.keyCode)
            when {
                // Back collapses the buttons, returns focus to the row and consumes the key.
                key.isBack() -> {
                    deactivateButtonMode()
                    binding.root.requestFocus()
                    true
                }
                else -> dpadKeyToFocusDirection(key)?.let {
                    // Asks the focus system which view the key would move to, and that may be
                    // null.
                    val nextView = buttonView.focusSearch(it)
                    when {
                        // Focus would leave the two buttons, so the row collapses. Only left is
                        // consumed, while right, up and down return false and continue to default
                        // handling.
                        !matchesMainOrSplitButton(binding, nextView) -> {
                            deactivateButtonMode()
                            binding.root.requestFocus()
                            key.isLeft()
                        }
                        // Down from pvr to prolong cancels pvr confirm mode and moves focus
                        // explicitly.
                        key.isDown() && nextView == binding.prolongButton -> {
                            binding.pvrButton.deactivateConfirmMode()
                            binding.prolongButton.requestFocus()
                            true
                        }
                        else -> false
                    }
                } ?: false
            }
        } else {
            // Key-up events are never consumed.
            false
        }
    }

    /**
     * Any non-d-pad key maps to null, and the listener then returns false.
     */
    private fun dpadKeyToFocusDirection(key: StandardKeyCode): Int? = when {
        key.isLeft() -> View.FOCUS_LEFT
        key.isRight() -> View.FOCUS_RIGHT
        key.isUp() -> View.FOCUS_UP
        key.isDown() -> View.FOCUS_DOWN
        else -> null
    }

    /**
     * A null focus target is not in the set, so it counts as leaving the buttons.
     */
    private fun matchesMainOrSplitButton(binding: EventDetailEpisodeBinding, nextFocus: View?): Boolean =
        setOf(binding.pvrButton, binding.prolongButton).contains(nextFocus)
}
