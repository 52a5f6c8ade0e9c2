/*
 * Holds the state of a recordings screen. It joins the recordings with a channel map, turns each
 * entry into a displayable item, and publishes a filtered list, a summary and a row of filter
 * buttons as LiveData. Data arrives in two ways: load() fetches recordings and channels together,
 * and the repository's change stream pushes new recordings and refetches only channels. Both paths
 * end in buildData. The selected filter lives in one SelectedFilterContainer shared by every
 * button, so filtering and buttons read the same value, and one-shot events carry filter changes,
 * navigation, errors and PIN unlocks to the view.
 */
package cz.garrolix.androidtv.pvr

import androidx.lifecycle.MutableLiveData
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.rx.plusAssign
import cz.garrolix.android.common.util.PinBus
import cz.garrolix.android.entities.eventdetail.response.SeriesInfo
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Record
import cz.garrolix.android.entities.pvr.Pvr
import cz.garrolix.android.entities.pvr.PvrItem
import cz.garrolix.android.entities.pvr.PvrSummary
import cz.garrolix.android.entities.series.TitleType
import cz.garrolix.android.repository.PvrRepository
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.androidtv.base.BaseViewModel
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject

class PvrViewModel @Inject constructor(
    private val pvrRepository: PvrRepository,
    private val channelRepository: ChannelRepository,
    private val playableFactory: PlayableFactory,
    pinBus: PinBus
) : BaseViewModel() {

    val items = MutableLiveData<List<PvrItem>>()
    val summary = MutableLiveData<PvrSummary>()
    val buttons = MutableLiveData<List<PvrButton>>()
    val backdrop = MutableLiveData<String>()

    val filterChangedEvent = SingleLiveEvent.Data<PvrFilter>()
    val updateButtonByFilterEvent = SingleLiveEvent.Data<PvrFilter>()
    val goToDetailEvent = SingleLiveEvent.Data<PvrItem>()
    val errorEvent = SingleLiveEvent.Data<Throwable>()
    val pinLockChangedEvent = SingleLiveEvent.Empty()

    /**
     * Every mapped item from the last build, unfiltered. buildData clears and refills it, and it
     * is read both for filtering and to decide whether the last-chance button appears.
     */
    private val allItems: MutableList<PvrItem> = mutableListOf()
    /**
     * This same instance is handed to each generated button, so a change to its filter is seen by
     * all of them.
     */
    private val selectedFilterContainer = SelectedFilterContainer()

    init {
        Timber.d("#Pvr VM INIT (${hashCode()})")

        // A PIN unlock only raises a signal and reloads no data.
        disposables += pinBus.pinUnlockedEvent.subscribe {
            pinLockChangedEvent.call()
        }

        disposables += pvrRepository.pvrChangedMessage.subscribe {
            onPvrRefreshed(it)
        }

        // Runs before any data exists, so the four base buttons have no durations and the
        // last-chance button is left out because allItems is empty.
        generateLabelButtons()
    }

    fun load() {
        // zip waits for both sources. If either fails, the error goes to errorEvent and nothing is
        // rebuilt.
        Rx.subscribeSingle(
            Single.zip(pvrRepository.pvr, channelRepository.idToChannelMap, { pvr, channels ->
                Pair(pvr, channels)
            }),
            { (pvr, channels) -> buildData(pvr, channels) },
            { errorEvent.call(it) },
            disposables = disposables
        )
    }

    private fun onPvrRefreshed(pvr: Pvr) {
        Timber.d("#Pvr REFRESH (${hashCode()})")
        // The pushed recordings are used as given; only the channel map is fetched again.
        Rx.subscribeSingle(
            channelRepository.idToChannelMap,
            { channels -> buildData(pvr, channels) },
            { errorEvent.call(it) },
            disposables = disposables
        )
    }

    private fun buildData(pvr: Pvr, channelMap: Map<String, Channel>) {
        summary.value = pvr.summary

        allItems.clear()

        // Records find their channel through program.channelId and series through their channel
        // field. An entry whose channel is missing from the map, or whose type is neither, is
        // dropped, so allItems can be shorter than pvr.items.
        val newItems = pvr.items.mapNotNull { parcelable ->
            when (parcelable) {
                is Record ->
                    parcelable.program
                        ?.channelId
                        ?.let { channelMap[it] }
                        ?.let { channel -> PvrItem.OfMovie(playableFactory.createPvrPlayable(channel, parcelable)) }
                is SeriesInfo ->
                    channelMap[parcelable.channel]
                        ?.let { channel -> PvrItem.OfSeries(channel, parcelable) }
                else -> null
            }
        }

        allItems.addAll(newItems)

        Timber.d("#Pvr LOADED (${hashCode()}), total ${allItems.size} items")

        // Buttons are regenerated only after allItems is refilled, because the last-chance button
        // depends on it. A call with no argument reapplies the current filter.
        generateLabelButtons(pvr.summary)
        filterPvrItems()
    }

    private fun filterPvrItems(filter: PvrFilter? = null) {
        // This must be computed before the container is overwritten below. With a null filter, the
        // stored filter is kept and no event fires.
        val isFilterChanged = filter != null && filter != selectedFilterContainer.filter

        if (filter != null) {
            selectedFilterContainer.filter = filter
        }

        if (filter != null && isFilterChanged) {
            filterChangedEvent.call(filter)
        }

        val filteredItems = when (selectedFilterContainer.filter) {
            // ALL exposes a copy of allItems, so later clear and addAll calls do not mutate the
            // list already posted to items.
            PvrFilter.ALL -> allItems.toList()
            PvrFilter.MOVIES -> allItems.filter { it is PvrItem.OfMovie }
            PvrFilter.SERIES -> allItems.filter { it is PvrItem.OfSeries && it.series.type == TitleType.SERIES }
            PvrFilter.TV_SHOWS -> allItems.filter { it is PvrItem.OfSeries && it.series.type == TitleType.TV_SHOW }
            PvrFilter.LAST_CHANCE -> allItems.filter { isProlongable(it) }
        }

        items.value = filteredItems
    }

    /**
     * Episodes never count as last chance.
     */
    private fun isProlongable(pvrItem: PvrItem): Boolean = when (pvrItem) {
        is PvrItem.OfSeries -> pvrItem.series.isProlongable()
        is PvrItem.OfMovie -> pvrItem.playable.recordInfo.isProlongable()
        is PvrItem.OfEpisode -> false
    }

    private fun generateLabelButtons(pvrSummary: PvrSummary? = null) {
        val filter = selectedFilterContainer

        val generatedButtons = listOf(
            PvrButton.All(filter),
            PvrButton.MoviesOnly(filter, pvrSummary?.recordedDurationDetail?.single),
            PvrButton.SeriesOnly(filter, pvrSummary?.recordedDurationDetail?.series),
            PvrButton.TvShowsOnly(filter, pvrSummary?.recordedDurationDetail?.tvShow)
        )

        val lastChanceButton = PvrButton.LastChance(filter)

        // For example, with one prolongable movie among ten items, five buttons are published;
        // with none, four.
        val hasLastChanceRecords = allItems.any { isProlongable(it) }

        buttons.value = if (hasLastChanceRecords) {
            generatedButtons + lastChanceButton
        } else {
            generatedButtons
        }
    }

    fun onPvrItemClicked(pvrItem: PvrItem) {
        goToDetailEvent.call(pvrItem)
    }

    fun onSelectedButtonChanged(button: PvrButton, fromUser: Boolean) {
        val oldFilter = selectedFilterContainer.filter

        // filterPvrItems stores the new filter and fires filterChangedEvent. For a change not made
        // by the user, updateButtonByFilterEvent then fires twice, old filter first and new
        // second, so the view can refresh both buttons.
        if (oldFilter != button.filter) {
            filterPvrItems(button.filter)
            selectedFilterContainer.filter = button.filter

            if (!fromUser) {
                updateButtonByFilterEvent.call(oldFilter)
                updateButtonByFilterEvent.call(button.filter)
            }
        }
    }

    fun onSelectedPvrItemChanged(pvrItem: PvrItem, fromUser: Boolean) {
        backdrop.value = pvrItem.backdrop

        // Only user navigation re-announces the current filter's button.
        if (fromUser) {
            updateButtonByFilterEvent.call(selectedFilterContainer.filter)
        }
    }
}
