/*
 * Loads the detail of a Program, Record, VodEntry or SeriesInfo and publishes it through LiveData
 * fields and SingleLiveEvent.Data events. initialize must run before loadEvent or play, because it
 * sets the lateinit fields and builds the model creator from the detail context. loadEvent picks a
 * loader by the runtime type of the stored parcelable. Each loader fetches data and stops with a
 * PIN dialog event if the channel or VOD entry is locked; otherwise it sets the background and the
 * model. Load failures clear the repository caches and are raised as critical errors, while play
 * turns a playable into a player screen event.
 */
package cz.garrolix.androidtv.eventdetail

import android.graphics.drawable.Drawable
import android.os.Parcelable

import androidx.lifecycle.MutableLiveData

import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.eventdetail.DetailModel
import cz.garrolix.android.entities.eventdetail.DetailModelCreator
import cz.garrolix.android.entities.eventdetail.response.SeriesInfo
import cz.garrolix.android.entities.extensions.determinePlayContext
import cz.garrolix.android.entities.extensions.isLocked
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PvrPlayabilityType
import cz.garrolix.android.entities.playable.PvrPlayable
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.entities.playbase.Record
import cz.garrolix.android.entities.vod.VodEntry
import cz.garrolix.android.repository.EventDetailRepository
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.android.utils.collector.CollectorPlayAction
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.updatePlayAction
import cz.garrolix.androidtv.base.BaseViewModel
import cz.garrolix.androidtv.main.screenmanager.Screen
import cz.garrolix.androidtv.main.screenmanager.screen.PlayerScreen
import cz.garrolix.androidtv.player.PlayerFragment

import javax.inject.Inject

import timber.log.Timber

@Deprecated("Used only for backward compatibility of some VODs, after that can be removed.")
class EventDetailViewModel @Inject constructor(
        private val repository: EventDetailRepository,
        private val channelRepository: ChannelRepository,
        private val pinInfo: PinInfo,
        private val modelCreatorFactory: DetailModelCreator.Factory,
        private val stringProvider: StringProvider
) : BaseViewModel() {

    /**
     * Backdrop from the last broadcast, series or VOD response; the record fallback path and
     * locked content leave it unchanged.
     */
    val background = MutableLiveData<Drawable>()
    val model = MutableLiveData<DetailModel>()

    /**
     * Raised with call(...); goToScreenEvent carries the PlayerScreen built in play, and
     * showPinDialogEvent carries the initial parcelable.
     */
    val goToScreenEvent = SingleLiveEvent.Data<Screen<*>>()
    val showPinDialogEvent = SingleLiveEvent.Data<Parcelable>()
    val displayMessageEvent = SingleLiveEvent.Data<String>()
    val regularErrorEvent = SingleLiveEvent.Data<Throwable>()
    val criticalErrorEvent = SingleLiveEvent.Data<Throwable>()

    /**
     * Set only by initialize; as a lateinit property, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var detailContext: DetailContext
        private set
    /**
     * Also the payload of the PIN dialog event, so the dialog receives the same object whose load
     * was stopped.
     */
    private lateinit var initialParcelable: Parcelable // Program, Record, VodEntry or SeriesInfo
    private var openedAsContentApi: Boolean = false
    /**
     * Reset from detailContext.prioritizePvr on every initialize call; the public setter lets
     * callers change it afterwards.
     */
    var isRecordedOnlyFilterActive: Boolean = false // default state

    private lateinit var modelCreator: DetailModelCreator
    /**
     * Null when no collector data was passed; play then skips updatePlayAction and passes null on
     * to the player arguments.
     */
    private var playCollectorData : PlayCollectorData? = null

    fun initialize(
        detailContext: DetailContext,
        initialParcelable: Parcelable,
        openedAsContentApi: Boolean,
        playCollectorData : PlayCollectorData?
    ) {

        this.detailContext = detailContext
        this.initialParcelable = initialParcelable
        this.openedAsContentApi = openedAsContentApi
        this.isRecordedOnlyFilterActive = detailContext.prioritizePvr
        this.playCollectorData = playCollectorData

        // The creator is bound to this detail context, so calling initialize again with a new
        // context replaces it.
        modelCreator = modelCreatorFactory.create(detailContext)
    }

    /**
     * Public, unlike handleCriticalError; both clear the repository caches before the event is
     * raised.
     */
    fun handleRegularError(t: Throwable) {
        repository.clearCachesSync()
        regularErrorEvent.call(t)
    }

    private fun handleCriticalError(t: Throwable) {
        repository.clearCachesSync()
        criticalErrorEvent.call(t)
    }

    suspend fun loadEvent() {
        // The local val lets each branch smart-cast the parcelable. Any other type throws
        // IllegalArgumentException out of loadEvent itself, not through criticalErrorEvent.
        when(val parcelable = initialParcelable) {
            is Program -> loadEpgEvent(parcelable)
            is Record -> loadPvr(parcelable)
            is VodEntry -> loadVod(parcelable, openedAsContentApi)
            is SeriesInfo -> loadEpgSeries(parcelable)
            else -> throw IllegalArgumentException("#detail Invalid event class: Program/Record/VodEntry allowed, " +
                    "but ${parcelable::class.java.simpleName} provided")
        }
    }

    private suspend fun loadEpgEvent(program: Program) {
        Timber.d("loadEpgEvent, program: $program")
        try {
            val response = repository.loadEpgEventSuspend(program, false, detailContext)

            // The lock check comes before any LiveData update, so a locked channel leaves both the
            // background and the model as they were.
            if (response.channel.isLocked(pinInfo)) {
                showPinDialog()
                return
            }

            background.value = response.backdrop

            // The movie response also carries the matching record; the series response carries the
            // series launch context and the current program.
            when(response) {
                is EventDetailRepository.LoadBroadcastResponse.MovieResponse -> {
                    model.value = modelCreator.createBroadcastMovieModel(
                            program = response.program, channel = response.channel, record = response.record)
                }
                is EventDetailRepository.LoadBroadcastResponse.SeriesResponse -> {
                    model.value = modelCreator.createBroadcastSeriesModel(
                            seriesLaunchContext = response.series, currentProgram = response.currentProgram)
                }
            }
        } catch (e: Exception) {
            // Only this loader logs the exception before raising the error event.
            Timber.e(e)
            handleCriticalError(e)
        }
    }

    private suspend fun loadEpgSeries(seriesInfo: SeriesInfo) {
        Timber.d("loadEpgSeries, seriesInfo: $seriesInfo")
        try {
            // Same flow as loadEpgEvent, but the response always produces a series model.
            val response = repository.loadEpgSeriesSuspend(seriesInfo, false, detailContext)

            if (response.channel.isLocked(pinInfo)) {
                showPinDialog()
                return
            }

            background.value = response.backdrop
            model.value = modelCreator.createBroadcastSeriesModel(response.series, response.currentProgram)
        } catch (e: Exception) {
            handleCriticalError(e)
        }
    }

    private suspend fun loadPvr(record: Record) {
        Timber.d("loadPvr, record: $record")

        // a record with a known program is shown as its EPG event
        val program = record.program
        // A record with a program is handled entirely by loadEpgEvent, including that method's
        // lock check and error handling.
        if (program != null) {
            loadEpgEvent(program)
        } else {
            try {
                // Without a program, the channel is looked up by the record's channel id; this
                // branch never sets a background.
                val channel = channelRepository.getChannelByIdSuspend(record.recordInfo.channelId)

                if (channel.isLocked(pinInfo)) {
                    showPinDialog()
                    return
                }

                model.value = modelCreator.createFallbackRecordModel(channel, record)
            } catch (e: Exception) {
                handleCriticalError(e)
            }
        }
    }

    private suspend fun loadVod(vodEntry: VodEntry, openedAsContentApi: Boolean) {
        Timber.d("loadVod, vodEntry: $vodEntry")
        try {
            val response = repository.loadVodSuspend(
                vodEntry = vodEntry,
                videoInfo = false,
                openedAsContentApi = openedAsContentApi
            )

            // The lock is checked on the VOD entry itself rather than on a channel.
            if (response.vodEntryFull.vodEntry.isLocked(pinInfo)) {
                showPinDialog()
                return
            }

            background.value = response.backdrop

            // A Series response also supplies its categories with entries and the current episode,
            // which go into the series model.
            when(response) {
                is EventDetailRepository.LoadVodResponse.Movie -> {
                    model.value = modelCreator.createVodMovieModel(response.vodEntryFull)
                }
                is EventDetailRepository.LoadVodResponse.Series -> {
                    model.value = modelCreator.createVodSeriesModel(
                        response.vodEntryFull, response.categoriesWithEntries, response.currentEpisode)
                }
            }
        } catch (e: Exception) {
            handleCriticalError(e)
        }
    }

    private fun showPinDialog() {
        showPinDialogEvent.call(initialParcelable)
    }

    /**
     * @param [playContext] overrides the play context determined from [detailContext]
     */
    fun play(playable: Playable?, playAction: CollectorPlayAction, playContext: PlayContext? = null) {
        // A PVR playable whose type is NOT_ENABLED only raises the recording-capacity message and
        // nothing is played; a null or unplayable playable produces no event at all.
        if (playable is PvrPlayable && playable.playabilityType == PvrPlayabilityType.NOT_ENABLED) {
            displayMessageEvent.call(stringProvider.tr(Translation.RECORDING_CAPACITY_EXCEEDED))
        }
        else if (playable != null && playable.canBePlayed) {
            // The play action is written into the collector data before that same object is passed
            // to the player arguments.
            playCollectorData?.updatePlayAction(playAction)
            // If no playContext is given, it is derived from detailContext, the current model
            // value, which is null if no load has set it, and the playable.
            goToScreenEvent.call(
                PlayerScreen(
                    PlayerFragment.Arguments(
                        playable = playable,
                        playContext = playContext ?: detailContext.determinePlayContext(model.value, playable),
                        playCollectorData = playCollectorData
                    )
                )
            )
        }
    }
}
