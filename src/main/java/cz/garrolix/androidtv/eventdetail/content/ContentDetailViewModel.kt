/*
 * Builds the row of action buttons for a content detail screen from the DetailModel held by a
 * parent EventDetailViewModel, and exposes one-shot events the screen uses for navigation and for
 * freezing buttons. initialize must run first, because the parent supplies both the model and the
 * DetailContext. Each button action calls a repository and then rebuilds the list with
 * setupButtons. On failure it hands the error to the parent and fires unfreezeButtonsEvent. A
 * rebuild publishes the base buttons at once and publishes again once a cached similar-shows
 * button is known. A timer repeats the rebuild for broadcast models, whose buttons depend on the
 * current time.
 */
package cz.garrolix.androidtv.eventdetail.content

import android.view.KeyEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.entities.content.ActionValue
import cz.garrolix.android.entities.content.getActionValue
import cz.garrolix.android.entities.content.getContentIdValue
import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.eventdetail.DetailModel
import cz.garrolix.android.entities.extensions.isAllowed
import cz.garrolix.android.entities.extensions.isLive
import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playable.PvrPlayabilityType
import cz.garrolix.android.entities.playable.PvrPlayable
import cz.garrolix.android.entities.playable.TsPlayable
import cz.garrolix.android.entities.playable.VodPlayable
import cz.garrolix.android.entities.series.Episode
import cz.garrolix.android.entities.series.Season
import cz.garrolix.android.entities.series.getNumberText
import cz.garrolix.android.repository.ContentRepository
import cz.garrolix.android.repository.EventDetailRepository
import cz.garrolix.android.repository.EventRepository
import cz.garrolix.android.repository.SeriesRepository
import cz.garrolix.android.utils.collector.CollectorPlayAction
import cz.garrolix.androidtv.base.BaseViewModel
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.eventdetail.EventDetailViewModel
import cz.garrolix.androidtv.eventdetail.buttons.AddToFavoritesButton
import cz.garrolix.androidtv.eventdetail.buttons.AvailableInButton
import cz.garrolix.androidtv.eventdetail.buttons.ContentActionButton
import cz.garrolix.androidtv.eventdetail.buttons.DeleteEpisodeButton
import cz.garrolix.androidtv.eventdetail.buttons.DeleteMovieButton
import cz.garrolix.androidtv.eventdetail.buttons.DeleteSeriesButton
import cz.garrolix.androidtv.eventdetail.buttons.DynamicPlayButton
import cz.garrolix.androidtv.eventdetail.buttons.MoreInfoButton
import cz.garrolix.androidtv.eventdetail.buttons.NotAvailableButton
import cz.garrolix.androidtv.eventdetail.buttons.PlayButton
import cz.garrolix.androidtv.eventdetail.buttons.PlayLiveButton
import cz.garrolix.androidtv.eventdetail.buttons.PlayTrailerButton
import cz.garrolix.androidtv.eventdetail.buttons.ProlongEpisodeButton
import cz.garrolix.androidtv.eventdetail.buttons.ProlongMovieButton
import cz.garrolix.androidtv.eventdetail.buttons.ProlongSeriesButton
import cz.garrolix.androidtv.eventdetail.buttons.RecordEpisodeButton
import cz.garrolix.androidtv.eventdetail.buttons.RecordMovieButton
import cz.garrolix.androidtv.eventdetail.buttons.RecordSeriesButton
import cz.garrolix.androidtv.eventdetail.buttons.RemoveFromFavoritesButton
import cz.garrolix.androidtv.eventdetail.buttons.ShowEpisodesButton
import cz.garrolix.androidtv.eventdetail.buttons.StopRecordingSeriesButton
import cz.garrolix.androidtv.util.StandardKeyCode
import javax.inject.Inject
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.Minutes
import timber.log.Timber

private val PLAY_BUTTON_UPDATE_INTERVAL = 1000L * 10 // 10 seconds

@Deprecated("Used only for backward compatibility of some VODs, after that can be removed.")
class ContentDetailViewModel @Inject constructor(
    private val repository: EventDetailRepository,
    private val eventRepository: EventRepository,
    private val seriesRepository: SeriesRepository,
    private val timeInfo: TimeInfo,
    private val stringProvider: StringProvider,
    private val playableFactory: PlayableFactory,
    private val contentRepository: ContentRepository,
) : BaseViewModel() {

    /**
     * Assigned in initialize. Reading model, detailContext or any action before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mainViewModel: EventDetailViewModel
    /**
     * The rebuild currently in flight. setupButtons cancels it before starting another, so a
     * slower older rebuild cannot overwrite a newer list.
     */
    private var setUpButtonsJob: Job? = null
    /**
     * Set only when getSimilarShowsButton finds a similar-shows action with both a title and a
     * content id. While it is null, the right key on that button consumes the press but navigates
     * nowhere.
     */
    private var similarShowsContentId: String? = null
    /**
     * Moves from NotLoaded to Button or None after the first lookup that runs to completion and is
     * never reset. Later rebuilds then reuse the result without asking the content repository
     * again.
     */
    private var similarShowsButton: SimilarShowButtonState = SimilarShowButtonState.NotLoaded

    /**
     * Can receive two values per rebuild: first the base list, then the same list with the
     * similar-shows button appended.
     */
    val buttons: MutableLiveData<List<RectangleButton>> = MutableLiveData()
    /**
     * Carries the pressed button. Record, delete and prolong handlers fire it before their request
     * starts, and unfreezeButtonsEvent undoes it when the request fails.
     */
    val freezeButtonEvent = SingleLiveEvent.Data<RectangleButton>()
    val unfreezeButtonsEvent = SingleLiveEvent.Empty()
    val goToMoreInfoEvent = SingleLiveEvent.Empty()
    val goToEpisodesEvent = SingleLiveEvent.Empty()
    val goToSimilarShowsEvent = SingleLiveEvent.Data<String>()
    val goBackEvent = SingleLiveEvent.Empty()

    /**
     * Read from the parent once, on first use, and kept. Later changes to the parent's
     * detailContext are not seen here, and the first use must come after initialize.
     */
    private val detailContext: DetailContext by lazy { mainViewModel.detailContext }

    /**
     * Re-read from the parent's LiveData on every access, so it is null until the parent has a
     * model. Callbacks re-check its type because the model may have been replaced while a request
     * ran.
     */
    private val model: DetailModel? get() = mainViewModel.model.value

    /**
     * mainViewModel has to be assigned before setupButtons, because the rebuild reads model and
     * detailContext straight away.
     */
    fun initialize(mainViewModel: EventDetailViewModel) {
        this.mainViewModel = mainViewModel
        setupButtons()
        startUpdatingButtons()
    }

    /**
     * Each key listener reacts only to ACTION_DOWN and returns true when it consumed the key. Left
     * always goes back; right opens the section the focused button belongs to.
     */
    private val moreInfoOnKeyListener = { event: KeyEvent, keyCode: StandardKeyCode ->
        if (event.action == KeyEvent.ACTION_DOWN && keyCode.isLeft()) {
            goBackEvent.call()
            true
        } else if (event.action == KeyEvent.ACTION_DOWN && keyCode.isRight()) {
            goToMoreInfoEvent.call()
            true
        } else {
            false
        }
    }

    private val episodesOnKeyListener = { event: KeyEvent, keyCode: StandardKeyCode ->
        if (event.action == KeyEvent.ACTION_DOWN && keyCode.isLeft()) {
            goBackEvent.call()
            true
        } else if (event.action == KeyEvent.ACTION_DOWN && keyCode.isRight()) {
            goToEpisodesEvent.call()
            true
        } else {
            false
        }
    }

    private val similarShowsOnKeyListener = { event: KeyEvent, keyCode: StandardKeyCode ->
        if (event.action == KeyEvent.ACTION_DOWN && keyCode.isLeft()) {
            goBackEvent.call()
            true
        } else if (event.action == KeyEvent.ACTION_DOWN && keyCode.isRight()) {
            similarShowsContentId
                ?.let { goToSimilarShowsEvent.call(it) }
            true
        } else {
            false
        }
    }

    /**
     * Used by buttons that have no section to the right, so a right press is reported as not
     * consumed.
     */
    private val otherOnKeyListener = { event: KeyEvent, keyCode: StandardKeyCode ->
        if (event.action == KeyEvent.ACTION_DOWN && keyCode.isLeft()) {
            goBackEvent.call()
            true
        } else {
            false
        }
    }

    /**
     * Stores the returned record on the movie model so that isRecorded flips to true, and the
     * rebuild swaps Record for Delete.
     */
    private fun recordMovie() {
        val model = model
        val movie = model as? DetailModel.OfMovie.Broadcast ?: return
        subscribeSingle(
                eventRepository.recordAndGetRecord(movie.program),
                { record ->
                    movie.setRecorded(record)
                    setupButtons()
                },
                onError = {
                    mainViewModel.handleRegularError(it)
                    unfreezeButtonsEvent.call()
                }
        )
    }

    /**
     * The record can come from a broadcast movie or from a fallback record; with any other model,
     * or no record, nothing is sent.
     */
    private fun deleteMovie() {
        val model = model
        val record = when (model) {
            is DetailModel.OfMovie.Broadcast -> model.record
            is DetailModel.OfMovie.FallbackRecord -> model.record
            else -> return
        } ?: return
        // After success the current model is checked again: a broadcast movie is marked not
        // recorded before the rebuild, while a fallback record model is only rebuilt.
        subscribeCompletable(
                eventRepository.delete(record),
                onComplete = {
                    when (val currentModel = this@ContentDetailViewModel.model) {
                        is DetailModel.OfMovie.Broadcast -> {
                            currentModel.setNotRecorded()
                            setupButtons()
                        }
                        is DetailModel.OfMovie.FallbackRecord -> {
                            setupButtons()
                        }
                        else -> Unit
                    }
                },
                onError = {
                    mainViewModel.handleRegularError(it)
                    unfreezeButtonsEvent.call()
                }
        )
    }

    /**
     * Runs only for a broadcast movie that reports itself prolongable and already holds a record.
     * The prolonged record replaces the stored one.
     */
    private fun prolongMovie() {
        val model = model
        val broadcastMovie = model as? DetailModel.OfMovie.Broadcast ?: return
        if (!broadcastMovie.isProlongable()) return
        val recordToProlong = broadcastMovie.record ?: return
        subscribeSingle(
                eventRepository.prolongAndGetRecord(recordToProlong),
                { record ->
                    broadcastMovie.setRecorded(record)
                    setupButtons()
                },
                onError = {
                    mainViewModel.handleRegularError(it)
                    unfreezeButtonsEvent.call()
                }
        )
    }

    /**
     * A series that is already recorded is not sent again. Success only triggers a rebuild;
     * nothing on the model is changed here.
     */
    private fun recordSeries() {
        val model = model
        val broadcastSeriesModel = model as? DetailModel.OfSeries.Broadcast ?: return
        val series = broadcastSeriesModel.series ?: return
        if (series.isRecorded()) return
        subscribeCompletable(
                seriesRepository.record(series),
                onComplete = { setupButtons() },
                onError = {
                    mainViewModel.handleRegularError(it)
                    unfreezeButtonsEvent.call()
                }
        )
    }

    /**
     * Uses a coroutine rather than subscribeCompletable. After deletion the parent reloads the
     * event before the rebuild, so the new buttons reflect freshly loaded series data.
     */
    private fun deleteSeries() {
        Timber.d("deleteSeries")

        val model = model
        val broadcastSeriesModel = model as? DetailModel.OfSeries.Broadcast ?: return
        val series = broadcastSeriesModel.series ?: return
        viewModelScope.launch {
            try {
                seriesRepository.deleteOnlySuspend(series)
                mainViewModel.loadEvent()
                setupButtons()
            } catch (e: Exception) {
                Timber.d("deleteSeries - error")
                mainViewModel.handleRegularError(e)
                unfreezeButtonsEvent.call()
            }
        }
    }

    /**
     * Like the other series actions, returns without a request when the model is not a broadcast
     * series.
     */
    private fun stopRecordingSeries() {
        val model = model
        val broadcastSeriesModel = model as? DetailModel.OfSeries.Broadcast ?: return
        val series = broadcastSeriesModel.series ?: return
        subscribeCompletable(
                seriesRepository.stopRecording(series),
                onComplete = { setupButtons() },
                onError = {
                    mainViewModel.handleRegularError(it)
                    unfreezeButtonsEvent.call()
                }
        )
    }

    /**
     * Skips the request when the series does not report itself prolongable.
     */
    private fun prolongSeries() {
        val model = model
        val broadcastSeriesModel = model as? DetailModel.OfSeries.Broadcast ?: return
        val series = broadcastSeriesModel.series ?: return
        if (!series.isProlongable()) return
        subscribeCompletable(
                seriesRepository.prolong(series),
                onComplete = { setupButtons() },
                onError = {
                    mainViewModel.handleRegularError(it)
                    unfreezeButtonsEvent.call()
                }
        )
    }

    /**
     * The episode actions target currentEpisode and return silently when there is none. On success
     * they only rebuild the buttons.
     */
    private fun recordEpisode() {
        val model = model
        val broadcastSeriesModel = model as? DetailModel.OfSeries.Broadcast ?: return
        val currentEpisode = broadcastSeriesModel.currentEpisode ?: return
        subscribeCompletable(
                seriesRepository.recordEpisode(currentEpisode),
                onComplete = { setupButtons() },
                onError = {
                    mainViewModel.handleRegularError(it)
                    unfreezeButtonsEvent.call()
                }
        )
    }

    private fun deleteEpisode() {
        val model = model
        val broadcastSeriesModel = model as? DetailModel.OfSeries.Broadcast ?: return
        val currentEpisode = broadcastSeriesModel.currentEpisode ?: return
        subscribeCompletable(
                seriesRepository.deleteEpisode(currentEpisode),
                onComplete = { setupButtons() },
                onError = {
                    mainViewModel.handleRegularError(it)
                    unfreezeButtonsEvent.call()
                }
        )
    }

    private fun prolongEpisode() {
        val model = model
        val broadcastSeriesModel = model as? DetailModel.OfSeries.Broadcast ?: return
        val currentEpisode = broadcastSeriesModel.currentEpisode ?: return
        subscribeCompletable(
                seriesRepository.prolongEpisode(currentEpisode),
                onComplete = { setupButtons() },
                onError = {
                    mainViewModel.handleRegularError(it)
                    unfreezeButtonsEvent.call()
                }
        )
    }

    private fun addToFavorites() {
        addOrRemoveToFavorites(true)
    }

    private fun removeFromFavorites() {
        addOrRemoveToFavorites(false)
    }

    /**
     * Returns early when the model is already in the wanted state, for example when adding an
     * entry that is already a favorite. Only VOD movies and VOD series supply an entry; any other
     * model sends nothing.
     */
    private fun addOrRemoveToFavorites(willBeFavorite: Boolean) {
        val model = model
        val favoritesModel = model as? DetailModel.OfFavorites ?: return
        if (favoritesModel.isInFavorites() == willBeFavorite) return

        val entry = when (val currentModel = this@ContentDetailViewModel.model) {
            is DetailModel.OfMovie.Vod -> currentModel.playable.vodEntry
            is DetailModel.OfSeries.Vod -> currentModel.vodEntry
            else -> null
        }

        if (entry == null) return
        val completable = if (willBeFavorite) repository.addToFavorites(entry)
        else repository.removeFromFavorites(entry)
        // The new favorite state is written to the model only after the repository succeeds, so a
        // failed request leaves the add or remove button as it was.
        subscribeCompletable(
                completable,
                onComplete = {
                    (this@ContentDetailViewModel.model as? DetailModel.OfFavorites)?.setInFavorites(willBeFavorite)
                    setupButtons()
                },
                onError = {
                    mainViewModel.handleRegularError(it)
                    unfreezeButtonsEvent.call()
                }
        )
    }

    /**
     * Cancels the previous rebuild, picks a builder by model type, publishes its list, then awaits
     * the similar-shows button and publishes once more when there is one. A null model yields an
     * empty list.
     */
    fun setupButtons() {
        setUpButtonsJob?.cancel()
        setUpButtonsJob = viewModelScope.launch {
            Timber.d("setupButtons")
            val model = model

            model?.let { Timber.d("model type: ${it::class}") }

            val buttons = when (model) {
                is DetailModel.OfMovie.Broadcast -> setupBroadcastMovieButtons(model)
                is DetailModel.OfSeries.Broadcast -> when {
                    // Episode-level buttons are used only when a current episode exists and the
                    // context does not prioritize the series. Otherwise the series-level set is
                    // shown.
                    !detailContext.prioritizeSeries && model.currentEpisode != null -> setupBroadcastEpisodeButtons(model)
                    else -> setupBroadcastSeriesButtons(model)
                }
                is DetailModel.OfSeries.Vod -> when {
                    model.currentEpisode != null && !detailContext.prioritizeSeries -> setupVodEpisodeButtons(model)
                    else -> setupVodSeriesButtons(model)
                }
                is DetailModel.OfMovie.FallbackRecord -> setupFallbackRecordButtons(model)
                is DetailModel.OfMovie.Vod -> setupVodMovieButtons(model)
                else -> emptyList()
            }

            // Published before the similar-shows lookup so the screen does not wait on a network
            // call to show its main buttons.
            buttons.also { this@ContentDetailViewModel.buttons.value = it }

            val buttonsWithSimilarShowsButton = loadSimilarShowButton()?.let { similarShowsButton ->
                buttons + similarShowsButton
            }

            // When no similar-shows button exists, this second publish is skipped and the base
            // list stays.
            buttonsWithSimilarShowsButton?.also { this@ContentDetailViewModel.buttons.value = it }
        }
    }

    // The similar shows button is loaded only once and then reused from the cached state.
    private suspend fun loadSimilarShowButton(): ContentActionButton? {
        // With NotLoaded it performs the lookup and caches the outcome: Button on success, None
        // for a null result.
        return when (val state = similarShowsButton) {
            is SimilarShowButtonState.NotLoaded -> {
                val button = getSimilarShowsButton()
                similarShowsButton = if (button != null) {
                    SimilarShowButtonState.Button(button)
                } else {
                    SimilarShowButtonState.None
                }
                button
            }
            is SimilarShowButtonState.None -> null
            is SimilarShowButtonState.Button -> state.button
        }
    }

    private suspend fun getSimilarShowsButton(): ContentActionButton? {
        // A model without a derivable content id gets no button. A non-Success result also returns
        // null, which loadSimilarShowButton then caches as None.
        val contentId = getCurrentEventContentId() ?: return null
        val result = contentRepository.getDetailActions(contentId)
        return if (result is ContentResult.Success) {
            // Takes the first action whose arguments carry the SimilarShows action value; later
            // matching actions are ignored.
            val similarShowsAction = result.data.actions
                ?.firstOrNull { action ->
                    action.arguments
                        ?.getActionValue() == ActionValue.SimilarShows.id
                }
            // This contentId shadows the outer one. It is the id of the similar content to open,
            // not the id the actions were requested for.
            val contentId = similarShowsAction?.arguments?.getContentIdValue()
            val actionTitle = similarShowsAction?.title
            // Both a title and a target id are required. The title serves as the button's id and
            // as its visible name.
            if (actionTitle != null && contentId != null) {
                similarShowsContentId = contentId
                ContentActionButton(
                    id = actionTitle,
                    name = actionTitle,
                    onClick = { goToSimilarShowsEvent.call(contentId) },
                    onKeyPressed = similarShowsOnKeyListener,
                )
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Builds a prefixed id from the model. A VOD movie whose playable id is 42 gives
     * "vodEntry:42", any other movie gives "channelEvent:42", and a recorded broadcast series with
     * id 7 gives "pvrSeries:7". A VOD series uses its first episode's id, and returns null when it
     * has no episodes.
     */
    private fun getCurrentEventContentId(): String? {
        return when (val model = model) {
            is DetailModel.OfMovie -> model.playable.id?.let { id ->
                when (model.playable) {
                    is VodPlayable -> "vodEntry:$id"
                    else -> "channelEvent:$id"
                }
            }
            is DetailModel.OfSeries.Broadcast -> model.series.seriesInfo.id.let { id ->
                when {
                    model.series.isRecorded() -> "pvrSeries:$id"
                    else -> "channelEventSeries:$id"
                }
            }
            is DetailModel.OfSeries.Vod -> model.series.allEpisodes.firstOrNull()?.let { "vodEntry:${it.id.toLong()}" }
            null -> null
        }
    }

    /**
     * Adds buttons in a fixed order: live, then play or unavailable, then more info, then delete
     * or record, then prolong. The live button is left out when the detail was opened from PVR.
     */
    private fun setupBroadcastMovieButtons(model: DetailModel.OfMovie.Broadcast): List<RectangleButton> {
        val buttons = ArrayList<RectangleButton>()

        val livePlayable = model.livePlayable

        if (detailContext != DetailContext.BROADCAST_FROM_PVR && livePlayable != null) {
            buttons.add(PlayLiveButton({
                mainViewModel.play(livePlayable, CollectorPlayAction.PLAY_LIVE, PlayContext.BROADCAST_EVENT)
            }, otherOnKeyListener))
        }

        // Opened from PVR without a record there is nothing to play, so only NotAvailableButton is
        // shown in place of the play button.
        if (detailContext == DetailContext.BROADCAST_FROM_PVR && model.record == null) {
            buttons.add(NotAvailableButton())
        } else {
            val playButton = generateEventPlayButton(model.playable)
            // Next to a live button, only a real PlayButton is added. An AvailableInButton or
            // NotAvailableButton would contradict the live option, so it is dropped.
            if (livePlayable == null || playButton is PlayButton) {
                buttons.add(playButton)
            }
        }

        buttons.add(MoreInfoButton(MoreInfoButton.EventType.PROGRAM, { goToMoreInfoEvent.call() }, moreInfoOnKeyListener))

        // Delete takes precedence over Record. Neither appears when the movie is unrecorded and
        // cannot be recorded.
        if (model.isRecorded()) {
            buttons.add(DeleteMovieButton({
                freezeButtonEvent.call(it)
                deleteMovie()
            }, otherOnKeyListener))
        } else if (model.playable.canBeRecorded) {
            buttons.add(RecordMovieButton({
                freezeButtonEvent.call(it)
                recordMovie()
            }, otherOnKeyListener))
        }

        if (detailContext.prioritizePvr && model.isProlongable()) {
            buttons.add(ProlongMovieButton({
                freezeButtonEvent.call(it)
                prolongMovie()
            }, otherOnKeyListener))
        }

        return buttons
    }

    /**
     * Returns an empty list when there is no current episode. The series-level buttons from
     * getBroadcastButtons are appended after the episode ones.
     */
    private fun setupBroadcastEpisodeButtons(model: DetailModel.OfSeries.Broadcast): List<RectangleButton> {
        Timber.d("setupBroadcastEpisodeButtons, model: $model")
        val currentEpisode = model.currentEpisode ?: return emptyList()
        val buttons = ArrayList<RectangleButton>()
        // A live option exists only when the channel's live playable can be played and the
        // episode's program is airing at timeInfo's current time.
        val livePlayable = playableFactory.createLivePlayable(currentEpisode.playable.channel)
                .takeIf { it.canBePlayed && currentEpisode.program.isLive(timeInfo) }

        if (detailContext == DetailContext.EPISODE_FROM_PVR && currentEpisode.recordInfo == null) {
            buttons.add(NotAvailableButton())
        }

        livePlayable?.let { playable ->
            buttons.add(PlayLiveButton({
                mainViewModel.play(playable, CollectorPlayAction.PLAY_LIVE, PlayContext.BROADCAST_EVENT)
            }, otherOnKeyListener))
        }

        // NotAvailableButton suppresses any play button. With a live option present, only a
        // DynamicPlayButton (a playable episode) is kept beside it.
        if (buttons.none { it is NotAvailableButton }) {
            val playButton = generateEpisodePlayButton(currentEpisode, model.currentSeason, detailContext.prioritizePvr, model)
            if (livePlayable == null || playButton is DynamicPlayButton) {
                buttons.add(playButton)
            }
        }

        if (currentEpisode.isRecorded()) {
            buttons.add(DeleteEpisodeButton({
                freezeButtonEvent.call(it)
                deleteEpisode()
            }, otherOnKeyListener))
        } else if (currentEpisode.playable.canBeRecorded) {
            buttons.add(RecordEpisodeButton({
                freezeButtonEvent.call(it)
                recordEpisode()
            }, otherOnKeyListener))
        }

        if (detailContext.prioritizePvr && currentEpisode.isProlongable()) {
            buttons.add(ProlongEpisodeButton({
                freezeButtonEvent.call(it)
                prolongEpisode()
            }, otherOnKeyListener))
        }

        buttons += getBroadcastButtons(model)

        return buttons
    }

    /**
     * Record and Stop recording exclude each other. Delete series depends only on past recorded
     * episodes, so it can appear alongside either of them.
     */
    private fun getBroadcastButtons(model: DetailModel.OfSeries.Broadcast): List<RectangleButton> {
        val buttons = ArrayList<RectangleButton>()

        buttons.add(ShowEpisodesButton(stringProvider.translate(Translation.EPISODES), { goToEpisodesEvent.call() }, episodesOnKeyListener))

        buttons.add(MoreInfoButton(MoreInfoButton.EventType.SERIES, { goToMoreInfoEvent.call() }, moreInfoOnKeyListener))

        if (model.series.isRecorded()) {
            buttons.add(StopRecordingSeriesButton({
                freezeButtonEvent.call(it)
                stopRecordingSeries()
            }, otherOnKeyListener))
        } else if (model.series.channel.isAllowed) {
            buttons.add(RecordSeriesButton({
                freezeButtonEvent.call(it)
                recordSeries()
            }, otherOnKeyListener))
        }

        if (model.series.hasPastRecordedEpisodes(timeInfo)) {
            buttons.add(DeleteSeriesButton({
                freezeButtonEvent.call(it)
                deleteSeries()
            }, otherOnKeyListener))
        }

        if (detailContext.prioritizePvr && model.series.isProlongable()) {
            buttons.add(ProlongSeriesButton({
                freezeButtonEvent.call(it)
                prolongSeries()
            }, otherOnKeyListener))
        }

        return buttons
    }

    private fun setupBroadcastSeriesButtons(model: DetailModel.OfSeries.Broadcast): List<RectangleButton> {
        Timber.d("setupBroadcastSeriesButtons, model: $model")
        val buttons = ArrayList<RectangleButton>()

        setupBroadcastSeriesPlayButton(model, buttons)

        buttons += getBroadcastButtons(model)

        return buttons
    }

    /**
     * In a PVR-prioritized context it picks the first episode that is both recorded and playable,
     * with a PVR play context; otherwise the first playable episode with a broadcast context. With
     * no match it adds NotAvailableButton.
     */
    private fun setupBroadcastSeriesPlayButton(
        model: DetailModel.OfSeries.Broadcast,
        buttons: MutableList<RectangleButton>,
    ) {
        val playContext: PlayContext
        val episodeToPlay: Episode.Broadcast?

        if (detailContext.prioritizePvr) {
            playContext = PlayContext.PVR_EPISODE
            episodeToPlay = model.series.allEpisodes.firstOrNull { it.isRecorded() && it.playable.canBePlayed }
        } else {
            playContext = PlayContext.BROADCAST_EPISODE
            episodeToPlay = model.series.allEpisodes.firstOrNull { it.playable.canBePlayed }
        }

        if (episodeToPlay != null) {
            buttons.add(PlayButton(onClick = {
                mainViewModel.play(episodeToPlay.playable, CollectorPlayAction.PLAY, playContext)
            }, onKeyPressed = otherOnKeyListener))
        } else {
            buttons.add(NotAvailableButton())
        }
    }

    /**
     * Always two buttons: the event play button, which may be AvailableIn or NotAvailable, and
     * Delete.
     */
    private fun setupFallbackRecordButtons(model: DetailModel.OfMovie.FallbackRecord): List<RectangleButton> {
        val buttons = ArrayList<RectangleButton>()
        buttons.add(generateEventPlayButton(model.playable))
        buttons.add(DeleteMovieButton({
            deleteMovie()
        }, otherOnKeyListener))
        return buttons
    }

    /**
     * Unlike the broadcast builders, a VOD movie shows either Add or Remove for favorites, and
     * only when the model allows favorite changes.
     */
    private fun setupVodMovieButtons(model: DetailModel.OfMovie.Vod): List<RectangleButton> {
        val buttons = ArrayList<RectangleButton>()

        if (model.playable.canBePlayed) {
            buttons.add(PlayButton(onClick = {
                mainViewModel.play(model.playable, CollectorPlayAction.PLAY)
            }, onKeyPressed = otherOnKeyListener))
        } else {
            buttons.add(NotAvailableButton(Translation.NOT_AVAILABLE_VOD))
        }

        if (model.hasTrailer) {
            buttons.add(PlayTrailerButton({
                mainViewModel.play(model.getTrailerPlayable(), CollectorPlayAction.PLAY)
            }, otherOnKeyListener))
        }

        if (model.canModifyFavorites) {
            if (!model.isInFavorites()) buttons.add(AddToFavoritesButton({
                addToFavorites()
            }, otherOnKeyListener))
            else buttons.add(RemoveFromFavoritesButton({
                removeFromFavorites()
            }, otherOnKeyListener))
        }

        buttons.add(MoreInfoButton(MoreInfoButton.EventType.MOVIE, { goToMoreInfoEvent.call() }, moreInfoOnKeyListener))

        return buttons
    }

    /**
     * The label joins the translated play word and the episode number text. orEmpty keeps a
     * missing number from appearing as "null", leaving only a trailing space.
     */
    private fun setupVodEpisodeButtons(model: DetailModel.OfSeries.Vod): List<RectangleButton> {
        val currentEpisode = model.currentEpisode ?: return emptyList()
        val buttons = ArrayList<RectangleButton>()

        if (currentEpisode.playable.canBePlayed) {
            val customPlayText = "${stringProvider.translate(Translation.PLAY)} ${currentEpisode.getNumberText(model.currentSeason).orEmpty()}"
            buttons.add(DynamicPlayButton(customPlayText, {
                mainViewModel.play(currentEpisode.playable, CollectorPlayAction.PLAY)
            }, otherOnKeyListener))
        } else {
            buttons.add(NotAvailableButton())
        }

        buttons.add(MoreInfoButton(MoreInfoButton.EventType.SERIES, { goToMoreInfoEvent.call() }, moreInfoOnKeyListener))

        return buttons
    }

    /**
     * Plays the first playable episode of the series; when none is playable, shows the
     * VOD-specific unavailable text.
     */
    private fun setupVodSeriesButtons(model: DetailModel.OfSeries.Vod): List<RectangleButton> {
        val buttons = ArrayList<RectangleButton>()

        val vodEpisode = model.series.allEpisodes.firstOrNull { it.playable.canBePlayed }

        if (vodEpisode != null) {
            buttons.add(PlayButton(onClick = {
                mainViewModel.play(vodEpisode.playable, CollectorPlayAction.PLAY)
            }, onKeyPressed = otherOnKeyListener))
        } else {
            buttons.add(NotAvailableButton(Translation.NOT_AVAILABLE_VOD))
        }

        buttons.add(ShowEpisodesButton(stringProvider.translate(Translation.EPISODES), { goToEpisodesEvent.call() }, episodesOnKeyListener))

        if (model.hasTrailer) {
            buttons.add(PlayTrailerButton({
                mainViewModel.play(model.getTrailerPlayable(), CollectorPlayAction.PLAY)
            }, otherOnKeyListener))
        }

        if (model.canModifyFavorites) {
            if (!model.isInFavorites()) buttons.add(AddToFavoritesButton({
                addToFavorites()
            }, otherOnKeyListener))
            else buttons.add(RemoveFromFavoritesButton({
                removeFromFavorites()
            }, otherOnKeyListener))
        }

        buttons.add(MoreInfoButton(MoreInfoButton.EventType.SERIES, { goToMoreInfoEvent.call() }, moreInfoOnKeyListener))

        return buttons
    }

    /**
     * Only broadcast models are rebuilt on this schedule, because their live, play and
     * available-in buttons depend on the current time. The two 10000 values passed to scheduleUI
     * equal PLAY_BUTTON_UPDATE_INTERVAL.
     */
    private fun startUpdatingButtons() {
        scheduleUI({
            if (model is DetailModel.OfMovie.Broadcast || model is DetailModel.OfSeries.Broadcast) {
                setupButtons()
            }
        }, 10000, 10000)
    }

    /**
     * Rebuilds synchronously for a broadcast movie. It does not cancel setUpButtonsJob and does
     * not append the similar-shows button.
     */
    private fun updatePlayButton() {
        val model = model
        val movie = model as? DetailModel.OfMovie.Broadcast ?: return
        buttons.value = setupBroadcastMovieButtons(movie)
    }

    /**
     * The first matching case wins. A playable item gets a play button; an unplayable item on an
     * allowed channel that starts in the future gets AvailableInButton; anything else gets
     * NotAvailableButton.
     */
    private fun generateEventPlayButton(playable: BroadcastPlayable, customPlayText: String? = null): RectangleButton {
        return when {
            playable.canBePlayed -> {
                // The explicit PLAY label is used only for a time-shift playable whose content is
                // no longer live. Otherwise null is passed and PlayButton's own label applies.
                val translation = when {
                    playable is TsPlayable && !playable.isContentLive -> Translation.PLAY
                    else -> null
                }

                if (customPlayText != null) {
                    DynamicPlayButton(customPlayText, {
                        mainViewModel.play(playable, CollectorPlayAction.PLAY)
                    }, otherOnKeyListener)
                } else {
                    PlayButton(translation, {
                        mainViewModel.play(playable, CollectorPlayAction.PLAY)
                    }, otherOnKeyListener)
                }
            }
            playable.channel.isAllowed && playable.startTime != null && playable.startTime!!.isAfter(timeInfo.now) -> {
                // minutesBetween truncates. With the start 90 minutes after now this gives 90, and
                // 30 seconds ahead gives 0, which generateRemainingTimeText shows as under one
                // minute.
                val remainingMinutes = Minutes.minutesBetween(timeInfo.now, playable.startTime!!).minutes
                AvailableInButton(generateRemainingTimeText(remainingMinutes), remainingMinutes)
            }
            else -> NotAvailableButton()
        }
    }

    /**
     * A PVR playable whose playability type is NOT_ENABLED takes the episode-play path even when
     * it cannot be played. Any other unplayable episode falls back to generateEventPlayButton.
     */
    private fun generateEpisodePlayButton(
            episode: Episode.Broadcast,
            season: Season.Broadcast?,
            prioritizePvr: Boolean,
            model: DetailModel.OfSeries.Broadcast,
    ): RectangleButton {
        val playable = episode.playable

        val excludePlayabilityNotEnabled = playable is PvrPlayable && playable.playabilityType == PvrPlayabilityType.NOT_ENABLED
        return when {
            !playable.canBePlayed && !excludePlayabilityNotEnabled -> generateEventPlayButton(playable)
            else -> {
                val customPlayText = "${stringProvider.translate(Translation.PLAY)} ${episode.getNumberText(season).orEmpty()}"
                val broadcastEpisodeProgram = model.currentProgram
                // Outside a PVR-prioritized context, when the model has a current program, a
                // time-shift playable is built for the series channel. Passing it through
                // generateEventPlayButton may yield AvailableIn or NotAvailable instead of a play
                // button.
                if (prioritizePvr || broadcastEpisodeProgram == null) {
                    DynamicPlayButton(customPlayText, {
                        mainViewModel.play(playable, CollectorPlayAction.PLAY)
                    }, otherOnKeyListener)
                } else {
                    generateEventPlayButton(playableFactory.createTsPlayable(model.series.channel, broadcastEpisodeProgram), customPlayText)
                }
            }
        }
    }

    /**
     * Values are rounded up to the next unit: 0 gives the "< 1 minute" form, 45 gives 45 minutes,
     * 90 gives ceil(1.5) = 2 hours, 1439 gives 24 hours, 1440 gives 1 day and 1500 gives
     * ceil(1.04) = 2 days.
     */
    private fun generateRemainingTimeText(minutes: Int): String {
        val remainingTimeText = when {
            minutes == 0 -> "< ${stringProvider.translate(Translation.MINUTES_PLURAL, 1)}"
            minutes in 1..59 -> stringProvider.translate(Translation.MINUTES_PLURAL, minutes)
            minutes in 60..1439 -> stringProvider.translate(Translation.HOURS_PLURAL, ceil(minutes / 60.0).roundToInt())
            else -> stringProvider.translate(Translation.DAYS_PLURAL, ceil(minutes / 1440.0).roundToInt())
        }
        return "${stringProvider.translate(Translation.AVAILABLE_IN)} $remainingTimeText"
    }
}
