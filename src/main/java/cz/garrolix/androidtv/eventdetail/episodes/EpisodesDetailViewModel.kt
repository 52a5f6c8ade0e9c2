/*
 * Keeps the state of a series episodes screen: it builds a button column (back, an optional
 * recorded-only toggle and one button per season) and a flat list of episode items, both taken
 * from the series in the main view model's model. It also tracks which season and episode are
 * selected and keeps the two in step. Record, delete and prolong requests run here too, freezing
 * the item's button while each request is in flight. initialize must run before anything else,
 * because the main view model is a lateinit field and the context and model are read through it.
 * The recorded-only flag is stored on the main view model, and each change rebuilds both lists.
 */
package cz.garrolix.androidtv.eventdetail.episodes

import android.view.KeyEvent
import androidx.lifecycle.MutableLiveData
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.eventdetail.DetailModel
import cz.garrolix.android.entities.playable.PvrPlayable
import cz.garrolix.android.entities.series.Episode
import cz.garrolix.android.entities.series.isRecordedEpisodeDisabled
import cz.garrolix.android.entities.series.Season
import cz.garrolix.android.entities.series.Series
import cz.garrolix.android.repository.SeriesRepository
import cz.garrolix.android.utils.collector.CollectorPlayAction
import cz.garrolix.androidtv.base.BaseViewModel
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.eventdetail.EventDetailViewModel
import cz.garrolix.androidtv.eventdetail.buttons.DeleteEpisodeButton
import cz.garrolix.androidtv.eventdetail.buttons.GoBackButton
import cz.garrolix.androidtv.eventdetail.buttons.ProlongEpisodeButton
import cz.garrolix.androidtv.eventdetail.buttons.RecordEpisodeButton
import cz.garrolix.androidtv.eventdetail.buttons.ShowRecordedOnlyButton
import cz.garrolix.androidtv.eventdetail.buttons.ShowSeasonEpisodesButton
import cz.garrolix.androidtv.eventdetail.episode.EpisodeItem
import cz.garrolix.androidtv.util.StandardKeyCode
import javax.inject.Inject

/**
 * Used only for backward compatibility of some VODs, after that can be removed.
 */
@Deprecated("Used only for backward compatibility of some VODs, after that can be removed.")
class EpisodesDetailViewModel @Inject constructor(
    private val seriesRepository: SeriesRepository,
    private val stringProvider: StringProvider,
    private val timeInfo: TimeInfo
) : BaseViewModel() {

    /**
     * Set only by initialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mainViewModel: EventDetailViewModel

    val buttons = MutableLiveData<List<RectangleButton>>()
    val episodeItems = MutableLiveData<List<EpisodeItem>>()
    val goToContentDetailEvent = SingleLiveEvent.Empty()
    val beforeFilterAppliedEvent = SingleLiveEvent.Empty()
    val selectSeasonEvent = SingleLiveEvent.Data<Season<*>>()
    val selectEpisodeEvent = SingleLiveEvent.Data<Episode>()
    val episodeUpdatedEvent = SingleLiveEvent.Data<Episode>()
    val seasonUpdatedEvent = SingleLiveEvent.Data<String>()
    /**
     * Lazy, so the context is read from the main view model once, on first use, and not refreshed
     * afterwards.
     */
    private val detailContext: DetailContext by lazy { mainViewModel.detailContext }
    /**
     * Read fresh from the LiveData value on each access. While it is null or not a series model,
     * series is null and both lists are built empty apart from the back and toggle checks.
     */
    private val model: DetailModel?
        get() = mainViewModel.model.value
    private val series: Series<out Season<*>, *>?
        get() = (model as? DetailModel.OfSeries)?.series
    /**
     * The season container is shared with every ShowSeasonEpisodesButton, so buttons and this
     * class see the same selected season id.
     */
    private val selectedEpisodeContainer = SelectedEpisodeContainer()
    private val selectedSeasonContainer = SelectedSeasonContainer()
    val selectedSeason
        get() = selectedSeasonContainer.seasonId
    private val selectedEpisode
        get() = selectedEpisodeContainer.selectedEpisode
    val displayMessageEvent = SingleLiveEvent.Data<String>()

    fun initialize(mainViewModel: EventDetailViewModel) {
        // Must be assigned first, because getInitialSelectedSeason and the setup methods read
        // detailContext, model and the filter flag through it.
        this.mainViewModel = mainViewModel
        getInitialSelectedSeason()?.id
                ?.let { selectedSeasonContainer.seasonId = it }
        setupButtons()
        setupEpisodes()
    }

    /**
     * Consumes only the key-down of a left key. The matching key-up and all other keys return
     * false and pass through.
     */
    private val goToContentDetailOnKeyLeft: (KeyEvent, StandardKeyCode) -> Boolean = { keyEvent, keyCode ->
        when {
            keyEvent.action == KeyEvent.ACTION_DOWN && keyCode.isLeft() -> {
                goToContentDetailEvent.call()
                true
            }
            else -> false
        }
    }

    private fun setupButtons() {
        val buttonList = mutableListOf<RectangleButton>()
        buttonList.add(GoBackButton({ goToContentDetailEvent.call() }, goToContentDetailOnKeyLeft))
        // The toggle is offered only for broadcast series that have recorded episodes.
        if (series is Series.Broadcast && (series as Series.Broadcast).hasRecordedEpisodes()) {
            val checked = mainViewModel.isRecordedOnlyFilterActive
            buttonList.add(ShowRecordedOnlyButton(
                checked,
                { toggleShowRecordedEpisodesOnly() },
                goToContentDetailOnKeyLeft
            ))
        } else {
            // Otherwise the flag is forced off, so a flag left on does not make the loops below
            // hide every season of a series that has no toggle.
            mainViewModel.isRecordedOnlyFilterActive = false
        }
        series?.seasons?.forEach { season ->
            if (mainViewModel.isRecordedOnlyFilterActive && (season !is Season.Broadcast || !season.hasRecordedEpisodes())) {
                return@forEach
            }

            // Title fallback: a numbered season gets the translated SEASONS_D text formatted with
            // its number (for example 2). Otherwise it uses the season's name, and if that is null
            // the translated EPISODES text.
            val title = season.number?.let {
                stringProvider.translate(Translation.SEASONS_D, *intArrayOf(it))
            } ?: season.name ?: stringProvider.translate(Translation.EPISODES)

            buttonList.add(
                ShowSeasonEpisodesButton(
                    title,
                    season,
                    mainViewModel.isRecordedOnlyFilterActive,
                    selectedSeasonContainer,
                    goToContentDetailOnKeyLeft
                )
            )
        }
        // Replaces the whole list on each call; buttons are never updated in place.
        buttons.value = buttonList
    }

    private fun setupEpisodes() {
        val episodeItemList = mutableListOf<EpisodeItem>()
        series?.seasons?.forEach { season ->
            if (mainViewModel.isRecordedOnlyFilterActive && (season !is Season.Broadcast || !season.hasRecordedEpisodes())) {
                return@forEach
            }
            season.episodes.forEach { episode ->
                if (mainViewModel.isRecordedOnlyFilterActive && (episode !is Episode.Broadcast || !episode.isRecorded())) {
                    return@forEach
                }
                episodeItemList.add(
                    EpisodeItem(
                        season,
                        episode,
                        RecordEpisodeButton({
                            recordEpisode(it as RectangleButton, episode)
                        }),
                        DeleteEpisodeButton({
                            deleteEpisode(it as RectangleButton, episode)
                        }),
                        ProlongEpisodeButton({
                            prolongEpisode(it as RectangleButton, episode)
                        })
                    )
                )
            }
        }
        episodeItems.value = episodeItemList
    }

    private fun toggleShowRecordedEpisodesOnly() {
        mainViewModel.isRecordedOnlyFilterActive = !mainViewModel.isRecordedOnlyFilterActive
        applyShowRecordedFilter()
    }

    private fun applyShowRecordedFilter() {
        // Fired before either list is replaced, so observers can react before the new values are
        // posted.
        beforeFilterAppliedEvent.call()
        setupButtons()
        setupEpisodes()
    }

    fun onSelectedSeasonChanged(season: Season<*>, fromUser: Boolean) {
        val previousSelectedSeasonId = selectedSeasonContainer.seasonId
        // The same-id guard makes the call a no-op when the view reports a selection this class
        // already requested, which stops selection events from bouncing back and forth.
        if (previousSelectedSeasonId == season.id) {
            return
        }
        selectedSeasonContainer.seasonId = season.id
        // A programmatic change emits seasonUpdatedEvent for both the old and new ids, so both
        // season buttons can redraw. A user change instead asks the episode list to move to the
        // new season's first episode.
        if (!fromUser) {
            previousSelectedSeasonId?.let { seasonUpdatedEvent.call(it) }
            seasonUpdatedEvent.call(season.id)
        } else {
            season.episodes.firstOrNull()?.let { firstEpisodeOfSeason ->
                takeIf { selectedEpisode != firstEpisodeOfSeason }
                    ?.apply {
                        selectEpisodeEvent.call(firstEpisodeOfSeason)
                    }
            }
        }
    }

    fun onSelectedEpisodeChanged(episode: Episode, fromUser: Boolean) {
        // Mirrors onSelectedSeasonChanged. A user pick looks up the first season whose episodes
        // contain this episode, compared with equals, and requests that season unless it is
        // already selected.
        val previousSelectedEpisode = selectedEpisodeContainer.selectedEpisode
        if (previousSelectedEpisode == episode) {
            return
        }
        selectedEpisodeContainer.selectedEpisode = episode
        if (!fromUser) {
            previousSelectedEpisode?.let { episodeUpdatedEvent.call(it) }
            episodeUpdatedEvent.call(episode)
        } else {
            series?.seasons
                ?.firstOrNull { it.episodes.contains(episode) }
                ?.let {
                    it.takeIf { selectedSeason != it.id }
                        ?.apply {
                            selectSeasonEvent.call(it)
                        }
                }
        }
    }

    private fun getInitialSelectedSeason(): Season<*>? {
        // When the series is not prioritized, the season currently in the model is used; otherwise
        // the first season is used.
        return if (!detailContext.prioritizeSeries) {
            (model as? DetailModel.OfSeries)?.currentSeason
        } else {
            series?.seasons?.firstOrNull()
        }
    }

    fun getInitialSelectedEpisode(): Episode? {
        // Follows the same rule as the initial season, so on start the selected episode falls
        // inside the selected season.
        return if (!detailContext.prioritizeSeries) {
            (model as? DetailModel.OfSeries)?.currentEpisode
        } else {
            series?.seasons?.firstOrNull()?.episodes?.firstOrNull()
        }
    }

    fun onEpisodeClicked(episode: Episode) {
        // A recorded episode disabled at the current time only shows a capacity message and is not
        // played.
        if (episode.isRecordedEpisodeDisabled(timeInfo)) {
            displayMessageEvent.call(
                stringProvider.translate(Translation.RECORDING_CAPACITY_EXCEEDED)
            )
        } else if (detailContext.prioritizePvr && episode.playable !is PvrPlayable) {
            mainViewModel.play(episode.playable, CollectorPlayAction.PLAY, PlayContext.BROADCAST_EPISODE)
        } else {
            mainViewModel.play(episode.playable, CollectorPlayAction.PLAY)
        }
    }

    private fun onEpisodeRequestStarted(button: RectangleButton, episode: Episode) {
        // The button stays frozen until onEpisodeRequestFinished runs from either the success or
        // the error callback. The update event lets the view redraw the item in both states.
        button.frozen = true
        episodeUpdatedEvent.call(episode)
    }

    private fun onEpisodeRequestFinished(button: RectangleButton, episode: Episode) {
        button.frozen = false
        episodeUpdatedEvent.call(episode)
    }

    private fun recordEpisode(button: RectangleButton, episode: Episode) {
        // Non-broadcast episodes are ignored without any event.
        if (episode !is Episode.Broadcast) return
        onEpisodeRequestStarted(button, episode)
        subscribeCompletable(seriesRepository.recordEpisode(episode), {
            onEpisodeRequestFinished(button, episode)
            // Rebuilt because whether the series has recorded episodes decides if the
            // recorded-only toggle is shown.
            setupButtons()
        }, onError = {
            onEpisodeRequestFinished(button, episode)
            mainViewModel.handleRegularError(it)
        })
    }

    private fun deleteEpisode(button: RectangleButton, episode: Episode) {
        if (episode !is Episode.Broadcast) return
        onEpisodeRequestStarted(button, episode)
        subscribeCompletable(seriesRepository.deleteEpisode(episode), {
            // With the filter on, a deleted recording may no longer qualify, so both lists are
            // rebuilt. The old item, with its frozen button, is replaced by new ones rather than
            // unfrozen.
            if (mainViewModel.isRecordedOnlyFilterActive) {
                applyShowRecordedFilter()
            } else {
                onEpisodeRequestFinished(button, episode)
                setupButtons()
            }
        }, onError = {
            onEpisodeRequestFinished(button, episode)
            mainViewModel.handleRegularError(it)
        })
    }

    private fun prolongEpisode(button: RectangleButton, episode: Episode) {
        // Same flow as recordEpisode: freeze, call the repository, then unfreeze and rebuild the
        // buttons, or pass the error to the main view model.
        if (episode !is Episode.Broadcast) return
        onEpisodeRequestStarted(button, episode)
        subscribeCompletable(seriesRepository.prolongEpisode(episode), {
            onEpisodeRequestFinished(button, episode)
            setupButtons()
        }, onError = {
            onEpisodeRequestFinished(button, episode)
            mainViewModel.handleRegularError(it)
        })
    }

}
