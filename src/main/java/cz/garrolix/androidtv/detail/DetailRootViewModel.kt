/*
 * Drives a TV content detail screen: it loads one content item by id, turns that item's actions
 * into buttons, and reacts to button clicks and left/right keys by emitting navigation,
 * screen-change, error and freeze events. init must run before loadBase, because loadBase reads
 * the id and detailContext that init sets. After a successful load, a coroutine refetches the
 * actions every minute and rebuilds the buttons. SEND actions call the repository and may reload
 * the detail under a new id, while PLAY actions resolve a Playable and post a player screen. The
 * view observes the LiveData fields and one-shot events.
 */
package cz.garrolix.androidtv.detail

import android.view.KeyEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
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
import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.vod.VodEntry
import cz.garrolix.android.repository.ContentRepository
import cz.garrolix.android.utils.collector.CollectorPlayAction
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.updatePlayAction
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.base.BaseViewModel
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.eventdetail.buttons.ContentActionButton
import cz.garrolix.androidtv.main.screenmanager.Screen
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus
import cz.garrolix.androidtv.main.screenmanager.screen.OldDetailScreen
import cz.garrolix.androidtv.main.screenmanager.screen.PlayerScreen
import cz.garrolix.androidtv.player.PlayerFragment
import cz.garrolix.androidtv.util.StandardKeyCode
import javax.inject.Inject
import kotlin.math.ceil
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.joda.time.Minutes

/**
 * Interval in milliseconds between refetches of the detail actions. 60_000 is one minute, so
 * "available in" countdown titles are recomputed once a minute.
 */
private const val BUTTONS_REFRESH_DURATION = 60_000L

/**
 * Maps an action to the sub-screen it leads to. The more-info and episodes flags are checked
 * before the CONTENT type, and a CONTENT action without a content id maps to null. The result
 * becomes the target of the right key.
 */
fun ContentAction.toDetailScreen(): DetailScreen? {
    val arguments = arguments
    val contentIdValue = arguments?.getContentIdValue()

    return when {
        isShowMoreInfo -> DetailScreen.MoreInfo
        isShowEpisodesInfo -> DetailScreen.Episodes
        type == ActionType.CONTENT && contentIdValue != null -> {
            DetailScreen.SimilarShows(contentIdValue)
        }
        else -> null
    }
}

class DetailRootViewModel @Inject constructor(
    private val contentRepository: ContentRepository,
    private val timeInfo: TimeInfo,
    private val stringProvider: StringProvider,
    private val screenManagerBus: ScreenManagerBus,
) : BaseViewModel() {

    /**
     * Set only by init. Reading it before init throws, because it is lateinit, and the legacy
     * fallback in loadBase reads it.
     */
    lateinit var detailContext: DetailContext
        private set

    /**
     * Passed on to the player and to the legacy detail screen. When it is null, play skips
     * updatePlayAction.
     */
    var playCollectorData: PlayCollectorData? = null
        private set

    /**
     * An empty string marks the state as not yet initialised, and init uses this as its guard.
     */
    private var id: String = ""
    var detailContentState: MutableLiveData<Content> = MutableLiveData()
    val buttonsState: MutableLiveData<List<ContentActionButton>> = MutableLiveData(emptyList())

    /**
     * Holds the single running refresh loop, which setButtonsState cancels before it starts a new
     * one.
     */
    private var buttonsStateRefreshJob: Job? = null

    val changeScreenEvent: SingleLiveEvent.Data<Screen<*>> = SingleLiveEvent.Data()
    val navigateEvent: SingleLiveEvent.Data<DetailScreen> = SingleLiveEvent.Data()
    val goBackEvent: SingleLiveEvent.Empty = SingleLiveEvent.Empty()
    val errorEvent: SingleLiveEvent.Data<DetailErrorWrapper> = SingleLiveEvent.Data()
    /**
     * Carries the index of a button in buttonsState, not its id.
     */
    val freezeButtonEvent: SingleLiveEvent.Data<Int> = SingleLiveEvent.Data()
    val unfreezeButtonsEvent: SingleLiveEvent.Empty = SingleLiveEvent.Empty()

    /**
     * True only after a successful load for the current id. setId resets it, so a failed load can
     * be retried and a new id is fetched again.
     */
    private var initBaseLoaded = false

    /**
     * Only the first call with a non-empty id takes effect, and later calls are ignored even with
     * different arguments. A call with an empty id leaves the guard open.
     */
    fun init(id: String, detailContext: DetailContext, playCollectorData: PlayCollectorData?) {
        if (this.id != "") {
            return
        }
        setId(id)
        this.detailContext = detailContext
        this.playCollectorData = playCollectorData
    }

    /**
     * The loading flag goes true before the request and false in both result branches.
     */
    fun loadBase() {
        if(initBaseLoaded) {
            return
        }

        loadingState.value = true
        viewModelScope.launch {
            when (val result = contentRepository.getDetail(id)) {
                is ContentResult.Success -> {
                    loadingState.value = false
                    detailContentState.value = result.data
                    setButtonsState(result.data)
                    initBaseLoaded = true
                }
                is ContentResult.Error -> {
                    loadingState.value = false

                    // Redirect to old detail
                    if (id.startsWith("vodEntry")) {
                        val legacyId = contentRepository.getLegacyId(id)
                        legacyId?.toLongOrNull()?.let {
                            OldDetailScreen(
                                parcelable = VodEntry(it),
                                detailContext = detailContext,
                                playCollectorData = playCollectorData
                            ).also {
                                // The back message is posted before the screen change, so this
                                // detail is left before the legacy screen is requested.
                                screenManagerBus.goBackMessage.post()
                                screenManagerBus.changeScreenMessage.post(it)
                            }
                        }
                        return@launch
                    }

                    // This is the only error posted as critical. Every other error omits
                    // isCritical.
                    errorEvent.call(
                        DetailErrorWrapper(
                            message = result.errorData.errorMessage,
                            isCritical = true
                        )
                    )
                }
            }
        }
    }

    /**
     * Shows buttons from the loaded content at once, then refetches only the actions each minute.
     * The rebuilt buttons still use the first detailContent, so countdown titles keep the playable
     * from the initial load. Refresh errors are ignored and the loop keeps going until it is
     * cancelled or the scope ends.
     */
    private fun setButtonsState(detailContent: Content) {
        buttonsStateRefreshJob?.cancel()
        buttonsState.value = createButtons(detailContent.actions, detailContent)

        buttonsStateRefreshJob = viewModelScope.launch {
            while (isActive) {
                delay(BUTTONS_REFRESH_DURATION)
                when (val result = contentRepository.getDetailActions(id)) {
                    is ContentResult.Success -> {
                        buttonsState.value =
                            createButtons(result.data.actions, detailContent)
                    }
                    is ContentResult.Error -> {
                        // Do not show error
                    }
                }
            }
        }
    }

    /**
     * Null actions give an empty list. Actions flagged onlyRecorded are dropped, and so is any
     * action whose title resolves to null, for example an available-in action whose playable is
     * not a BroadcastPlayable or has no start time.
     */
    private fun createButtons(
        actions: List<ContentAction>?,
        detailContent: Content,
    ): List<ContentActionButton> =
        actions?.mapNotNull { contentAction ->
            // Do not show buttons for actions that have the onlyRecorded attribute
            if (contentAction.isShowOnlyRecorded) {
                return@mapNotNull null
            }
            getTitle(contentAction, detailContent.legacyPlayable)?.let { text ->
                val enabled = contentAction.isPlayButtonEnabledTv
                val screen = contentAction.toDetailScreen()
                val arguments = contentAction.arguments
                // The button id is the action value followed by the title. A missing value becomes
                // the text "null", so "Play" gives "nullPlay". A countdown title changes the id at
                // each refresh. freezeButton matches on this string.
                val id = (arguments?.getActionValue()) + text
                val icon = getButtonIcon(contentAction)
                val buttonOnKeyListener = getButtonOnKeyListener(screen)
                // The click lambda captures this id so that a later click can find the button's
                // current index.
                val buttonOnClick = getButtonOnClick(contentAction, id)

                ContentActionButton(
                    id = id,
                    name = text,
                    icon = icon,
                    onClick = buttonOnClick,
                    onKeyPressed = buttonOnKeyListener,
                    isEnabled = enabled
                )
            }
        } ?: emptyList()

    /**
     * Available-in actions get a title computed from the whole minutes between now and the
     * broadcast start. For example, a start at 10:30 viewed at 9:45 gives 45 minutes, and so the
     * 45-minute form. All other actions use their own title, which may be null.
     */
    private fun getTitle(action: ContentAction, playable: Playable?): String? {
        return if (action.isAvailableIn) {
            (playable as? BroadcastPlayable)?.startTime?.let {
                val minuteUntil = Minutes.minutesBetween(timeInfo.getNow(), it).minutes
                generateRemainingTimeText(minuteUntil)
            }
        } else {
            action.title
        }
    }

    /**
     * Only enabled PLAY actions get the play icon. Every other button has no icon.
     */
    private fun getButtonIcon(action: ContentAction): Int? =
        if (
            action.isPlayButtonEnabledTv &&
            action.type == cz.garrolix.android.entities.content.ActionType.PLAY
        ) R.drawable.ic_detail_button_play else null

    /**
     * The branches are checked in order: INFO with more-info, INFO with episodes, CONTENT with a
     * content id, SEND, PLAY. Any other combination does nothing. The content id is read once,
     * when the button is built.
     */
    private fun getButtonOnClick(

         contentAction: ContentAction,
        id: String
    ):((RectangleButton) -> Unit) {
        val actionContentId = contentAction.arguments?.getContentIdValue()
        return {
            when {
                contentAction.type == cz.garrolix.android.entities.content.ActionType.INFO &&
                contentAction.isShowMoreInfo ->
                    navigateEvent.call(DetailScreen.MoreInfo)
                contentAction.type == cz.garrolix.android.entities.content.ActionType.INFO &&
                contentAction.isShowEpisodesInfo ->
                    navigateEvent.call(DetailScreen.Episodes)
                contentAction.type == cz.garrolix.android.entities.content.ActionType.CONTENT &&
                actionContentId != null -> navigateEvent.call(
                    DetailScreen.SimilarShows(actionContentId)
                )
                // The button is frozen before the request, using the current button list.
                // resolveActionSend unfreezes on both success and error.
                contentAction.type == cz.garrolix.android.entities.content.ActionType.SEND -> {freezeButton(id)
                    resolveActionSend(contentAction)
                }
                contentAction.type == cz.garrolix.android.entities.content.ActionType.PLAY ->
                    resolveActionPlay(contentAction)
            }
        }
    }

    /**
     * The request runs only when the arguments hold both a content id and an action value.
     */
    internal fun resolveActionSend(contentAction: ContentAction) {
        contentAction.arguments?.getContentIdValue()?.let { actionContentId ->
            contentAction.arguments?.getActionValue()?.let { actionValueId ->
                viewModelScope.launch {
                    when (val result = contentRepository.doAction(
                        actionContentId,
                        actionValueId
                    )) {
                        is ContentResult.Success -> {
                            // Unfreezing comes before processing, because processing may reload
                            // the detail and rebuild the buttons.
                            unfreezeButtonsEvent.call()
                            processActionSendResponse(result.data, actionValueId)
                        }
                        is ContentResult.Error -> {
                            unfreezeButtonsEvent.call()
                            errorEvent.call(
                                DetailErrorWrapper(
                                    message = result.errorData.errorMessage
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * When the action is not a continue-playing action, the current content's playable is reset to
     * position 0 before the branch is chosen. After that, a content id in the arguments wins and
     * loads that content; otherwise PlayLive builds a live playable from the current content;
     * otherwise the current legacy playable is played. With none of these, nothing happens.
     */
    internal fun resolveActionPlay(contentAction: ContentAction) {
        val contentId = contentAction.arguments?.getContentIdValue()
        val actionValueId = contentAction.arguments?.getActionValue()
        val playable = detailContentState.value?.legacyPlayable

        if (playable != null && !contentAction.isContinuePlaying) {
            playable.startPositionMs = 0L
        }

        when {
            contentId != null -> resolvePlayContentArg(
                contentId,
                actionValueId
            )
            actionValueId == ActionValue.PlayLive.id && detailContentState.value != null -> {
                detailContentState.value?.let {
                    val liveChannelPlayable =
                        contentRepository.createLegacyLivePlayable(content = it)
                    play(
                        playable = liveChannelPlayable,
                        playContext = liveChannelPlayable.determinePlayContext() ?: PlayContext.BROADCAST_EVENT,
                        actionValueId = actionValueId
                    )
                }
            }
            playable != null ->
                play(
                    playable = playable,
                    playContext = playable.determinePlayContext() ?: PlayContext.BROADCAST_EVENT,
                    actionValueId = actionValueId
                )
        }
    }

    /**
     * Fetches another content item only to play its legacy playable. A successful result without a
     * playable does nothing.
     */
    private fun resolvePlayContentArg(
        contentId: String,
        actionValueId: String?
    ) {
        viewModelScope.launch {
            when (val result = contentRepository.getDetail(contentId)) {
                is ContentResult.Success -> {
                    result.data.legacyPlayable?.let {
                        play(
                            playable = it,
                            playContext = it.determinePlayContext() ?: PlayContext.BROADCAST_EVENT,
                            actionValueId = actionValueId
                        )
                    }
                }
                is ContentResult.Error -> {
                    errorEvent.call(
                        DetailErrorWrapper(
                            message = result.errorData.errorMessage
                        )
                    )
                }
            }
        }
    }

    /**
     * The collector's play action is updated before the player screen is posted. A null action
     * value passes null to updatePlayAction.
     */
    private fun play(playable: Playable, playContext: PlayContext, actionValueId: String?) {
        playCollectorData?.updatePlayAction(actionValueId?.let { actionValueToCollectorPlayAction(it) })
        changeScreenEvent.call(
            PlayerScreen(
                PlayerFragment.Arguments(
                    playable = playable,
                    playContext = playContext,
                    playCollectorData = playCollectorData
                )
            )
        )
    }

    /**
     * MESSAGE responses may show text, and BLANK responses may reload or go back. Any other type,
     * or a missing action, is ignored.
     */
    private fun processActionSendResponse(
        response: ContentDoAction,
        actionValueId: String?
    ) {
        when (response.action?.type) {
            ActionType.MESSAGE ->
                processActionSendMessageResponse(response)
            ActionType.BLANK ->
                processActionSendBlankResponse(response, actionValueId)
            else -> Unit
        }
    }

    /**
     * Shows the first argument's value through errorEvent. A missing or empty value shows nothing.
     */
    private fun processActionSendMessageResponse(response: ContentDoAction) {
        response.action?.arguments?.firstOrNull()?.value?.let {
            if (it.isNotEmpty()) {
                errorEvent.call(
                    DetailErrorWrapper(
                        message = it
                    )
                )
            }
        }
    }

    /**
     * After deleting one or more recordings, the first invalidated id starting with "channelEvent"
     * becomes the new id and is loaded. If there is no such id, the screen goes back. Any other
     * blank response reloads the current id, and setId clears initBaseLoaded so that loadBase
     * fetches again.
     */
    private fun processActionSendBlankResponse(response: ContentDoAction, actionValueId: String?) {
        if (actionValueId == ActionValue.DeleteRecording.id ||
            actionValueId == ActionValue.DeleteRecordings.id
        ) {
            response.invalidated?.firstOrNull { it.startsWith("channelEvent") }
                ?.let {
                    setId(it)
                    loadBase()
                } ?: run {
                screenManagerBus.goBackMessage.post()
            }
        } else {
            setId(id)
            loadBase()
        }
    }

    /**
     * Action 0 is KeyEvent.ACTION_DOWN, so key-up events fall through and return false. Left goes
     * back. Right opens the target screen if there is one, and consumes the key even when there is
     * none.
     */
    private fun getButtonOnKeyListener(
        targetScreen: DetailScreen? = null
    ): (KeyEvent, StandardKeyCode) -> Boolean {
        return { event, keyCode ->
            when {
                event.action == 0 && keyCode.isLeft() -> {
                    goBackEvent.call()
                    true
                }
                event.action == 0 && keyCode.isRight() -> {
                    targetScreen?.let { navigateEvent.call(it) }
                    true
                }
                else -> false
            }
        }
    }

    /**
     * If the list is null or no button has this id (index -1), no event is posted.
     */
    internal fun freezeButton(id: String) {
        buttonsState.value?.indexOfFirst { it.id == id }?.takeIf { it >= 0 }?.let {
            freezeButtonEvent.call(it)
        }
    }

    private fun setId(id: String) {
        this.id = id
        this.initBaseLoaded = false
    }

    /**
     * Worked values: 0 gives "< " plus the 1-minute form, 90 gives ceil(1.5) = 2 hours, 1439 gives
     * ceil(23.98) = 24 hours, 1440 gives 1 day, and 2000 gives ceil(1.39) = 2 days.
     */
    private fun generateRemainingTimeText(
        minutes: Int
    ): String = stringProvider.translate(Translation.AVAILABLE_IN) + " " +
            when (minutes) {
                0 -> "< " + stringProvider.translate(Translation.MINUTES_PLURAL, 1)
                in 1..59 -> stringProvider.translate(Translation.MINUTES_PLURAL, minutes)
                in 60..1439 -> stringProvider.translate(
                    Translation.HOURS_PLURAL,
                    ceil(minutes / 60.0).toInt()
                )
                else -> stringProvider.translate(
                    Translation.DAYS_PLURAL,
                    ceil(minutes / (60 * 24.0)).toInt()
                )
            }

    /**
     * Translates a detail action value into a collector play-action id. Play keeps its own id
     * string, and any unknown value maps to PLAY.
     */
    private fun actionValueToCollectorPlayAction(actionValueId: String): String {
        return when (actionValueId) {
            ActionValue.Play.id -> actionValueId
            ActionValue.PlayLive.id -> CollectorPlayAction.PLAY_LIVE.id
            ActionValue.PlayFromBeginning.id -> CollectorPlayAction.PLAY_FROM_BEGINNING.id
            ActionValue.ContinuePlaying.id -> CollectorPlayAction.CONTINUE_PLAYING.id
            ActionValue.PlayFirstEpisode.id -> CollectorPlayAction.PLAY_FIRST_EPISODE.id
            ActionValue.ContinuePlayingSeries.id -> CollectorPlayAction.CONTINUE_PLAYING_SERIES.id
            ActionValue.Notify.id -> CollectorPlayAction.NOTIFY.id
            else -> CollectorPlayAction.PLAY.id
        }
    }
}
