/*
 * Backs the episode list screen of a show. It fetches the show's seasons from the content
 * repository once. From them it builds two lists on Dispatchers.Default: a button column (back, an
 * optional recorded-only toggle, one label per season) and a flat list of episode items across all
 * seasons. Season and episode focus are kept in step by events that carry positions, which are
 * found by searching the button list for season labels. Clicking an episode posts a player screen
 * to the screen manager bus. Record and prolong short actions go through the repository, and a
 * successful blank response clears the loaded flag and loads everything again. The recorded-only
 * flag is read by both builders, so toggling it rebuilds both lists.
 */
package cz.garrolix.androidtv.detail.episode

import android.view.KeyEvent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.common.extensions.printHoursMinutesOrNull
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.entities.content.ActionType
import cz.garrolix.android.entities.content.ActionValue
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.content.ContentAction
import cz.garrolix.android.entities.content.ContentDoAction
import cz.garrolix.android.entities.content.getActionValue
import cz.garrolix.android.entities.content.getContentIdValue
import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.context.determinePlayContext
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.repository.ContentRepository
import cz.garrolix.android.utils.collector.CollectorPlayAction
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.updatePlayAction
import cz.garrolix.androidtv.base.BaseViewModel
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.detail.wrapper.DetailEpisodeItem
import cz.garrolix.androidtv.eventdetail.buttons.ContentShortActionButton
import cz.garrolix.androidtv.eventdetail.buttons.GoBackButton
import cz.garrolix.androidtv.eventdetail.buttons.SeasonLabel
import cz.garrolix.androidtv.eventdetail.buttons.ShowRecordedOnlyButton
import cz.garrolix.androidtv.eventdetail.episodes.SelectedSeasonContainer
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus
import cz.garrolix.androidtv.main.screenmanager.screen.PlayerScreen
import cz.garrolix.androidtv.player.PlayerFragment
import cz.garrolix.androidtv.util.StandardKeyCode

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.joda.time.Duration

private const val START_DATE_FORMAT = "d. M. HH:mm"

class EpisodesInfoViewModel @Inject constructor(
    private val contentRepository: ContentRepository,
    private val stringProvider: StringProvider,
    private val screenManagerBus: ScreenManagerBus
) : BaseViewModel() {

    /**
     * The show whose seasons were fetched. Its subItems give the order of the season labels, and
     * its mdbTitleID picks the first focused episode. It is set only after a successful fetch.
     */
    private var contentInfoData: Content? = null
    /**
     * Seasons returned by getEpisodes, each holding its episodes in subItems.nodes. They supply
     * the per-label episode counts and the episode list.
     */
    private var seasonsData: List<Content>? = null
    /**
     * Makes loadBase ignore calls after a successful fetch. A successful blank action response
     * clears it so that the data is fetched again.
     */
    private var initBaseLoaded: Boolean = false
    private var playCollectorData: PlayCollectorData? = null

    /**
     * Its prioritizePvr decides whether processButtons adds the recorded-only toggle.
     */
    private var detailContext: DetailContext = DetailContext.BROADCAST_FROM_EPG

    /**
     * Shared by the back button, the toggle and every season label. It consumes only a key-down
     * left press and raises goBackEvent. Any other key returns false, so default navigation
     * handles it.
     */
    private val goBackKeyListener = { event: KeyEvent, keyCode: StandardKeyCode ->
        if (event.action == KeyEvent.ACTION_DOWN && keyCode.isLeft()) {
            goBackEvent.call()
            true
        } else {
            false
        }
    }

    /**
     * When true, processEpisodes drops episodes without recordingMeta. The value is also passed to
     * the toggle as its checked state.
     */
    var recordedOnlyCheckedState = false

    //region Observable exposed properties

    val buttons: MutableLiveData<List<RectangleButton>> = MutableLiveData(createDefaultButtonsList())
    /**
     * A flat list in which each season's episodes are contiguous. The positions in
     * focusEpisodeEvent index into it.
     */
    val episodes: MutableLiveData<List<DetailEpisodeItem>> = MutableLiveData()

    /**
     * The same instance is given to every SeasonLabel, so labels can read the selection that
     * onSeasonSelected writes.
     */
    private val selectedSeasonState = SelectedSeasonContainer()

    /**
     * Carries an index into buttons, not a season number. With the back button and the toggle
     * present, the first season label is at index 2.
     */
    val selectSeasonEvent = SingleLiveEvent.Data<Int>()

    /**
     * Carries an index into episodes.value.
     */
    val focusEpisodeEvent = SingleLiveEvent.Data<Int>()

    /**
     * Carries the buttons index of a season label whose selected state changed.
     */
    val seasonUpdateEvent = SingleLiveEvent.Data<Int>()

    val focusEpisodesContainerEvent = SingleLiveEvent.Empty()

    val goBackEvent = SingleLiveEvent.Empty()
    val errorEvent = SingleLiveEvent.Data<String>()

    //endregion

    //region Init & Chrono

    fun loadBase(contentInfo: Content?,
                 detailContext: DetailContext,
                 playCollectorData: PlayCollectorData?) {
        val contentInfoId = contentInfo?.id

        // Without a show id, an empty episode list is published, and neither the flag nor the
        // context is touched.
        if (contentInfoId == null) {
            episodes.value = emptyList()
            return
        }

        // After the first success, later calls are ignored, including any new context or collector
        // data.
        if (initBaseLoaded) return
        this.detailContext = detailContext
        this.playCollectorData = playCollectorData

        // On success the data is stored and the flag is set before reloadData runs. On Error the
        // message goes to errorEvent. Any other result does nothing.
        viewModelScope.launch {
            val response = contentRepository.getEpisodes(contentInfoId)
            if (response is ContentResult.Success) {
                contentInfoData = contentInfo
                seasonsData = response.data
                focusEpisodesContainerEvent.call()
                initBaseLoaded = true
                reloadData()
            } else if (response is ContentResult.Error) {
                errorEvent.call(response.errorData.errorMessage)
            }
        }

    }

    /**
     * Buttons are assigned before episodes. Each list is built on Dispatchers.Default and assigned
     * back on the coroutine's own context, which is the main thread for viewModelScope.
     */
    private suspend fun reloadData() {
        buttons.value = processButtons()
        episodes.value = processEpisodes()
    }

    //endregion

    //region Chrono data processing logic

    private suspend fun processButtons(): List<RectangleButton> {
        return withContext(Dispatchers.Default) {
            // Each rebuild starts from a fresh back button. If the show has no season nodes or no
            // seasons were loaded, only that button is returned.
            val result = createDefaultButtonsList().toMutableList()

            val contentSeasons = contentInfoData?.subItems?.nodes ?: return@withContext result
            val seasons = seasonsData ?: return@withContext result

            // The toggle is offered only when the context does not prioritize PVR.
            if (!detailContext.prioritizePvr) {
                // show only logic
                result.add(ShowRecordedOnlyButton(
                    recordedOnlyCheckedState,
                    onClick = { changeRecordedOnlyState() },
                    onKeyPressed = goBackKeyListener))
            }

            // Labels follow the show's own season order, and each count is looked up by id in
            // seasonsData. A season with three nodes gets episodesCount 3; a season that is not
            // found gets null.
            for (season in contentSeasons) {
                val seasonInfo = seasons.firstOrNull { it.id == season.id }
                val episodesCount = seasonInfo?.subItems?.nodes?.size

                result.add(SeasonLabel(season.id ?: "",
                    season.showMeta?.shortTitle ?: "",
                    onClick = { focusEpisodesContainerEvent.call() },
                    onKeyPressed = goBackKeyListener,
                    episodesCount = episodesCount,
                    selectedSeasonContainer = selectedSeasonState))
            }

            return@withContext result
        }
    }

    private suspend fun processEpisodes(): List<DetailEpisodeItem> {
        val seasons = seasonsData ?: return emptyList()

        return withContext(Dispatchers.Default) {
            val userFiltered = mutableListOf<DetailEpisodeItem>()

            // Seasons are concatenated in seasonsData order. onSeasonSelected relies on this when
            // it uses indexOfFirst to find a season's first episode.
            seasons.forEach { season ->
                val seasonId = season.id
                season.subItems?.nodes?.forEach { item ->
                    if (recordedOnlyCheckedState && item.recordingMeta == null) return@forEach

                    val episodeItem = createEpisodeItem(item, seasonId)
                    userFiltered.add(episodeItem)
                }
            }

            return@withContext userFiltered
        }

    }

    //endregion

    //region Data mapping logic

    internal fun createEpisodeItem(episode: Content, seasonId: String?): DetailEpisodeItem {
        // This mutates the episode's showMeta in place, storing the season's legacy event id as a
        // Long. A non-numeric id becomes null.
        episode.showMeta?.seasonId  = contentRepository.getLegacyEventId(Content(seasonId)).toLongOrNull()

        val duration = episode.showMeta?.duration
        // Duration is in seconds. For example, 5400 becomes 5,400,000 ms and is formatted. A zero
        // or missing duration gives no text.
        val durationPresenter = episode.showMeta?.let {
            if (duration != null) {
                val durationValue = Duration(TimeUnit.SECONDS.toMillis(duration.toLong()))
                if (durationValue == Duration.ZERO) {
                    null
                } else {
                    durationValue.printHoursMinutesOrNull(stringProvider)
                }
            } else {
                null
            }
        }

        val episodeNumberPresenter = episode.showMeta?.formatSeasonEpisodeNumber(stringProvider)
        // Null when the episode has no start time.
        val dateTimePresenter = episode.metaStartDateTimeMs?.toString("d. M. HH:mm")

        var recordAction: ContentShortActionButton? = null
        var prolongAction: ContentShortActionButton? = null

        // Only SEND actions count. Record and delete-recording share the pvr slot, and if several
        // actions match one slot, the last one wins.
        episode.shortActions?.forEach { action ->
            if (action.type == ActionType.SEND) {
                val actionValue = action.arguments?.getActionValue()
                if (actionValue == ActionValue.RecordEpisode.id || actionValue == ActionValue.DeleteRecording.id) {
                    recordAction = createShortActionButton(action)
                } else if (actionValue == ActionValue.Prolong.id) {
                    prolongAction = createShortActionButton(action)
                }
            }
        }

        return DetailEpisodeItem(
            seasonId ?: "",
            episode,
            durationPresenter,
            episodeNumberPresenter,
            dateTimePresenter,
            recordAction,
            prolongAction)
    }

    //endregion

    //region Button block logic

    internal fun changeRecordedOnlyState() {
        // The flag is flipped first so both rebuilt lists read the new value.
        recordedOnlyCheckedState = !recordedOnlyCheckedState

        viewModelScope.launch {
            reloadData()
        }
    }

    //endregion

    //region Season & Episode logic

    fun onSeasonSelected(seasonId: String, isFocused: Boolean) {
        // Reselecting the current season does nothing.
        if (selectedSeasonState.seasonId == seasonId) return

        val lastSelectedId = selectedSeasonState.seasonId
        selectedSeasonState.seasonId = seasonId

        // When focused, focus moves to the season's first episode; if the filter removed all of
        // its episodes, nothing is emitted. Otherwise both the old and the new label positions are
        // emitted so each redraws, and a null old id yields no position.
        if (isFocused) {
            val focusPosition = episodes.value?.indexOfFirst { it.seasonId == seasonId }
                ?.takeIf { it >= 0 }
            focusPosition?.let { focusEpisodeEvent.call(it) }
        } else {
            getSeasonPosition(lastSelectedId)?.let { seasonUpdateEvent.call(it) }
            getSeasonPosition(seasonId)?.let { seasonUpdateEvent.call(it) }
        }

        // On the first selection only, focus also goes to the episode whose mdbTitleID matches the
        // show's. This runs after the branch above, so it can emit a second focus event.
        if (lastSelectedId == null) {
            val mdbTitleId = contentInfoData?.showMeta?.mdbTitleID

            val episodePosition = episodes.value?.indexOfFirst {
                it.content.showMeta?.mdbTitleID == mdbTitleId
            }?.takeIf { it >= 0 }

            episodePosition?.let {
                focusEpisodeEvent.call(it)
            }
        }
    }

    fun onEpisodeSelected(item: DetailEpisodeItem) {
        getSeasonPosition(item.seasonId)?.let { seasonPosition ->
            selectSeasonEvent.call(seasonPosition)
        }
    }

    /**
     * The playable always starts at position 0. Unplayable items are ignored, and BROADCAST_EVENT
     * is used when no context can be determined.
     */
    fun onEpisodeClicked(item: DetailEpisodeItem) {
        val playable = contentRepository.createPlayable(item.content, startPositionMs = 0L)

        if (playable == null || !playable.canBePlayed) return
        val playContext = playable.determinePlayContext()
        play(playable, playContext ?: PlayContext.BROADCAST_EVENT)
    }

    private fun play(playableItem: Playable, playContext: PlayContext) {
        // updatePlayAction is called with PLAY before the same collector data is placed in the
        // player arguments.
        playCollectorData?.updatePlayAction(CollectorPlayAction.PLAY)
        screenManagerBus.changeScreenMessage.post(
            PlayerScreen(
                PlayerFragment.Arguments(
                    playable = playableItem,
                    playContext = playContext,
                    playCollectorData = playCollectorData
                )
            )
        )
    }

    //endregion

    //region Button action logic

    private fun resolveActionSend(contentAction: ContentAction) {
        // Both a content id and an action value are required, or no request is sent.
        val contentIdValue = contentAction.arguments?.getContentIdValue() ?: return
        val actionValue = contentAction.arguments?.getActionValue() ?: return

        viewModelScope.launch {
            val response = contentRepository.doAction(contentIdValue, actionValue)
            if (response is ContentResult.Success) {
                processActionSendResponse(response.data)
            } else if (response is ContentResult.Error) {
                errorEvent.call(response.errorData.errorMessage)
            }
        }
    }

    /**
     * MESSAGE shows its text, BLANK may reload, and every other type is ignored.
     */
    private fun processActionSendResponse(response: ContentDoAction) {
        when (response.action?.type) {
            ActionType.MESSAGE -> processActionSendMessageResponse(response)
            ActionType.BLANK -> processActionSendBlankResponse(response)
            else -> Unit
        }
    }

    private fun processActionSendMessageResponse(response: ContentDoAction) {
        // Only the first argument's value is shown. A null or empty value shows nothing.
        val message = response.action?.arguments?.firstOrNull()?.value
        if (!message.isNullOrEmpty()) errorEvent.call(message)
    }

    private fun processActionSendBlankResponse(response: ContentDoAction) {
        // Only an explicit true reloads. Clearing the flag lets loadBase fetch again with the
        // stored context and collector data.
        if (response.success == true) {
            initBaseLoaded = false
            loadBase(contentInfoData, detailContext, playCollectorData)
        }
    }

    private fun createShortActionButton(contentAction: ContentAction) = ContentShortActionButton(
        contentAction.title ?: "",
        onClick = { resolveActionSend(contentAction) }
    )

    //endregion

    //region Common

    private fun createDefaultButtonsList(): List<RectangleButton> {
        // The back button is always at index 0 of buttons.
        val buttons = ArrayList<RectangleButton>()
        buttons.add(GoBackButton(
            onClick = { goBackEvent.call() },
            onKeyPressed = goBackKeyListener
        ))

        return buttons
    }

    /**
     * Returns the buttons index of the SeasonLabel with this id, or null for a null id, unset
     * buttons or no match. For [GoBack, ShowRecordedOnly, S1, S2], S2 gives 3.
     */
    private fun getSeasonPosition(id: String?): Int? {
        id ?:return null

        val seasons = buttons.value ?: return null

        seasons.forEachIndexed { index, season ->
            if ((season is SeasonLabel) && season.id == id) {
                return index
            }
        }

        return null
    }

    //endregion

}
