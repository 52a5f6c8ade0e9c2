/*
 * Keeps an ordered list of playables built around the playback that was just prepared, so the
 * player can step to the next or previous item. onPlaybackPrepared picks a builder from the
 * playable's type and the current PlayContext. Each builder subscribes an Rx request and hands the
 * result to onQueueReady, which diffs it against the old list, notifies the connected
 * ListUpdateCallback and publishes it to LiveData. changePlayContext must run before
 * onPlaybackPrepared because playContext is lateinit and is read right away. One
 * CompositeDisposable holds both in-flight builds and PVR or mdb change subscriptions, and a
 * failed build falls back to a one-item queue holding the current playable.
 */
package cz.garrolix.android.common.media.queue

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback

import cz.garrolix.android.common.extensions.awaitIoIgnoreErrors
import cz.garrolix.android.common.media.loader.PlaybackLoader
import cz.garrolix.android.common.media.model.AdPlayback
import cz.garrolix.android.common.media.model.Playback
import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.model.optional.toOptional
import cz.garrolix.android.common.rx.EMPTY_SINGLE
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.rx.plusAssign
import cz.garrolix.android.common.rx.transformToSingle
import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.eventdetail.response.SeriesInfo
import cz.garrolix.android.entities.mdb.MdbTitleInfo
import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PlayableConverter
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playable.PvrPlayable
import cz.garrolix.android.entities.playable.TsPlayable
import cz.garrolix.android.entities.playable.VodPlayable
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.entities.playbase.Record
import cz.garrolix.android.repository.EventRepository
import cz.garrolix.android.repository.MdbTitleRepository
import cz.garrolix.android.repository.PvrRepository
import cz.garrolix.android.repository.SeriesRepository
import cz.garrolix.android.repository.VodRepository
import cz.garrolix.android.repository.channel.ChannelRepository

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * Holds a list of items which is playable and can be mapped to a [Playback].
 * Provides a functionality to operate with the list.
 */
@Singleton
class PlaybackQueue @Inject constructor(
  private val pvrRepository: PvrRepository,
  private val adjacentProgramsProvider: AdjacentProgramsProvider,
  private val mdbTitleRepository: MdbTitleRepository,
  private val eventRepository: EventRepository,
  private val seriesRepository: SeriesRepository,
  private val channelRepository: ChannelRepository,
  private val vodRepository: VodRepository,
  private val playableFactory: PlayableFactory,
  private val playableConverter: PlayableConverter,
  private val playbackLoader: PlaybackLoader
){

  /**
   * Receives item-level insert, remove and move events; while null, changes reach only the
   * LiveData.
   */
  private var notifier: ListUpdateCallback? = null
  lateinit var playContext: PlayContext
    private set
  private val queueData = MutableLiveData<Queue?>(null)
  /**
   * Starts true so the first prepared playback always builds a queue. changePlayContext and clear
   * set it back to true, and publishing or disabling a queue resets it to false.
   */
  private var pendingModeChange = true
  /**
   * Gives null instead of throwing UninitializedPropertyAccessException when no context has been
   * set yet.
   */
  val playContextOrNull get() = if(isPlayContextInitialized()) playContext else null

  val queue get() = queueData

  /**
   * False from the start of a build until onQueueReady or onQueueDisabled runs.
   */
  var isReady = true
    private set

  val itemCount
    get() = requireQueue().queue.size

  private val disposables = CompositeDisposable()

  /**
   * A disabled (null) queue reads as an empty list, so itemCount is 0 and next, previous and
   * indexOfItem find nothing.
   */
  private fun requireQueue() = queueData.value ?: Queue(null, listOf())

  /**
   * Connects this queue to a notifier which receives updates.
   */
  fun connect(notifier: ListUpdateCallback){
    Timber.d("#Qu connect $notifier")
    this.notifier = notifier
  }

  /**
   * Disconnects notifier.
   */
  fun disconnect(){
    notifier = null
  }

  /**
   * Triggers queue update from a prepared playback.
   */
  fun onPlaybackPrepared(playback: Playback){
    Timber.d("#Qu context! $playContext")
    Timber.d("#Qu queueing playback of ${playback::class.java.simpleName} , of event ID ${(playback.playable as? BroadcastPlayable)?.program?.eventId} of title ${playback.playable.title} of mdbID ${(playback.playable as? BroadcastPlayable)?.program?.mdbTitleId}")
    if (playback is AdPlayback) {
      return // ad playbacks are not queued
    }
    // With the mode unchanged, a playable already in the list keeps the list. For example,
    // stepping to the next episode of a built series queue does not rebuild it.
    if (!pendingModeChange && requireQueue().queue.contains(playback.playable)) {
      return
    }
    isReady = false
    // Cancels any earlier build and the old change subscriptions, so a late result cannot
    // overwrite the queue for this playback.
    disposables.clear()
    // Live always disables the queue. TS builds a series queue only when the context uses a queue.
    // PVR and VOD pick a series or flat list from isSeries. Any other type disables the queue.
    when (val playable = playback.playable){
      is LivePlayable -> onQueueDisabled()
      is TsPlayable -> {
        if (playContext.usesQueue) {
          buildBroadcastSeriesQueue(playable)
        } else {
          onQueueDisabled()
        }
      }
      is PvrPlayable -> {
        if (playContext.isSeries){
          buildBroadcastSeriesQueue(playable)
        }
        else{
          buildPvrQueue(playable)
        }
      }
      is VodPlayable -> {
        if (playContext.isSeries){
          buildVodSeriesQueue(playable)
        } else {
          buildVodQueue(playable)
        }
      }
      else -> onQueueDisabled()
    }
  }

  /**
   * Publishes a new queue, dispatches the difference to the notifier and optionally starts detecting PVR changes.
   */
  private fun onQueueReady(newQueue: Queue, startPvrChangeDetection: Boolean = true, lockable: Boolean? = null) {
    isReady = true
    pendingModeChange = false
    notifier?.let {
      // The diff must be taken against the list still published, so this runs before
      // queueData.value is replaced.
      val diff = DiffUtil.calculateDiff(PlaybackQueueDiffCallback(requireQueue().queue, newQueue.queue))
      diff.dispatchUpdatesTo(it)
    }
    // LiveData's value setter must be called on the main thread.
    queueData.value = newQueue
    newQueue.queue.forEach {
      Timber.d("#Qu item of ${it::class.java.simpleName} , of event ID ${(it as? BroadcastPlayable)?.program?.eventId} of title ${it.title} of mdbID ${(it as? BroadcastPlayable)?.program?.mdbTitleId}")
    }
    // Callers that react to change messages pass false, so the subscriptions are not registered
    // twice.
    if(startPvrChangeDetection)
      startDetectingPvrChange(newQueue, lockable)
  }

  /**
   * Marks the queue as disabled by clearing its value.
   */
  private fun onQueueDisabled(){
    isReady = true
    pendingModeChange = false
    // All old rows are reported as one removed range starting at 0; the queue then becomes null.
    val oldCount = requireQueue().queue.size
    if (oldCount > 0) {
      notifier?.onRemoved(0, oldCount)
    }
    queueData.value = null
  }

  /**
   * Both subscriptions go into the same disposables as the builds, so the next onPlaybackPrepared
   * or clear drops them.
   */
  private fun startDetectingPvrChange(queue: Queue, lockable: Boolean?){
    Timber.d("#Qu Detecting pvr changes")
    disposables += pvrRepository.pvrChangedMessage.subscribe {
      Timber.d("#Qu PVR changes triggered")
      when{
        // Only a non-series PVR context reloads its flat list on a PVR change.
        playContext.isPvr && !playContext.isSeries -> updatePvrQueue(lockable)
      }
    }
    // Patches a series queue in place when the changed title info belongs to the same series as
    // this queue.
    disposables += mdbTitleRepository.mdbChangedMessage
      .subscribe { mdbTitleInfo ->
        if (playContext.isSeries && isSeriesTheSame(queue, mdbTitleInfo)) {
          val newQueueItems = mutableListOf<Playable>()
          var wasChanged = false
          queue.queue.forEach { playable ->
            when (playable) {
              is PvrPlayable -> {
                // PVR items without a matching episode are left out
                val mdbTitleId = playable.program?.mdbTitleId
                if (mdbTitleId != null) {
                  //find program in series by mdb_title_id of changed program
                  val program = mdbTitleInfo.episodes.firstOrNull { e -> e.mdbTitleId?.let { it == mdbTitleId } ?: false }
                  if (program != null) {
                    val recordId = playable.recordInfo.id
                    // Recordings are looked up by the episode's mdb title id as a string key.
                    val recording = mdbTitleInfo.recordings[mdbTitleId.toString()]
                    if (recording == null) {
                      // Outside a PVR context, a missing recording turns the item into a TS
                      // playable if conversion succeeds. Inside a PVR context, the item is
                      // dropped. The program's availability is set to TS before conversion.
                      if (!playContext.isPvr) { //we are not inside pvr
                        // program is not in the pvr anymore, it might still be available as ts
                        playable.program?.availability = Program.Availability.TS
                        val tsPlayable = playableConverter.convertPvrPlayableToTsPlayable(playable)
                        if (tsPlayable != null) {
                          newQueueItems.add(tsPlayable)
                        }
                      }
                    } else {
                      // The same recording id keeps the item and does not count as a change.
                      if (recording.id == recordId) {
                        // everything OK, program is still in PVR
                        newQueueItems += playable
                        return@forEach
                      }
                      // different recording
                      val record = Record(playable.program, recording)
                      // A different recording of the same episode gets a new PVR playable built
                      // from the old program and the new recording.
                      newQueueItems.add(playableFactory.createPvrPlayable(playable.channel, record))
                    }
                    // For example, if one of three recordings is deleted while inside a PVR
                    // context, the new list has two items and the queue is republished.
                    wasChanged = true
                  }
                }
              }
              else -> newQueueItems += playable
            }
          }
          Timber.d("#Qu was changed -> was queue changed? $wasChanged")
          if (wasChanged) {
            onQueueReady(Queue(queue.seriesInfo, newQueueItems), false)
          }
        }
      }
  }

  /**
   * Both channel and id must match. Flat PVR and VOD queues carry null seriesInfo, so they never
   * match.
   */
  private fun isSeriesTheSame(queue: Queue, mdbTitleInfo: MdbTitleInfo): Boolean {
    return queue.seriesInfo != null &&
      queue.seriesInfo?.channel == mdbTitleInfo.series?.channel &&
      queue.seriesInfo?.id == mdbTitleInfo.series?.id
  }

  /**
   * Gives null when no next playback exists.
   */
  suspend fun getNextPlaybackSuspend(playable: Playable): Playback? {
    return getNextPlayback(playable).awaitIoIgnoreErrors()?.getOrNull()
  }

  private fun getNextPlayback(playable: Playable): Single<Optional<Playback>> {
    // Order matters: live is checked first, then a queue context picks from the built list. A TS
    // playable without a queue asks for the following program on the same channel and keeps it
    // only if it can be played.
    return when {
      playable is LivePlayable -> EMPTY_SINGLE()
      playContext.usesQueue -> buildPlayback(next(playable))
      playable is TsPlayable -> {
        adjacentProgramsProvider.getAdjacentPrograms(playable.program)
          .flatMap {
            val nextPlayable = it.nextItem?.let { program ->
              playableFactory.createTsPlayable(playable.channel, program)?.takeIf { nextPlayable -> nextPlayable.canBePlayed }
            }
            transformToSingle(nextPlayable.toOptional()) { next -> playbackLoader.loadPlayback(next) }
          }
      }
      else -> EMPTY_SINGLE()
    }
  }

  /**
   * Gives the first playable item after the current index, skipping items that cannot be played.
   * For [A, B not playable, C], next(A) gives C. Gives null when the current item is not in the
   * queue.
   */
  fun next(currentPlayable: Playable): Playable? {
    return indexOfItem(currentPlayable)?.let { index ->
      requireQueue().queue.filterIndexed { filteredIndex, playable ->
        filteredIndex > index && playable.canBePlayed
      }.firstOrNull()
    }
  }

  /**
   * Mirrors next: the last playable item before the current index.
   */
  fun previous(currentPlayable: Playable): Playable? {
    return indexOfItem(currentPlayable)?.let { index ->
      requireQueue().queue.filterIndexed { filteredIndex, playable ->
        filteredIndex < index  && playable.canBePlayed
      }.lastOrNull()
    }
  }

  private fun buildPlayback(playable: Playable?): Single<Optional<Playback>> {
    // A null or unplayable item becomes None without calling the loader.
    return transformToSingle((if (playable != null && playable.canBePlayed) playable else null).toOptional()) { playbackLoader.loadPlayback(it) }
  }

  private fun isPlayContextInitialized() = ::playContext.isInitialized

  /**
   * Sets the play context; a changed context makes the next prepared playback rebuild the queue.
   */
  fun changePlayContext(playContext: PlayContext) {
    // Uses equals, so a context equal to the current one does not force a rebuild.
    if (!isPlayContextInitialized() || this.playContext != playContext) {
      pendingModeChange = true
    }
    this.playContext = playContext
  }

  private fun buildBroadcastSeriesQueue(playable: BroadcastPlayable){

    // Without an event id, no series can be looked up, so the one-item fallback queue is
    // published.
    val eventId = playable.program?.eventId ?: run {
      onQueueReady(createErrorQueue(playable))
      return
    }

    // Event, then series id, then broadcast series. A result of None from the chain is turned into
    // the fallback queue in the success handler below.
    val source = eventRepository.getEventWithSeries(eventId)
      .flatMap { eventWithSeries ->
        eventWithSeries.series?.id?.let {id ->
          seriesRepository.getBroadcastSeries(playable.channel.id, id, DetailContext.fromPlayContext(playContext))
            .map(broadcastSeriesMapper)
        } ?: EMPTY_SINGLE()
      }

    Rx.subscribeSingle(source, {
      onQueueReady(
        when(it){
          is Optional.None -> createErrorQueue(playable)
          is Optional.Some -> it.value
        }
      )
    }, {
      onQueueReady(createErrorQueue(playable))
    }, disposables = disposables)
  }

  private fun buildPvrQueue(playable: PvrPlayable){
    Timber.d("#Qu buildPvrQueue")
    // The channel's lockable flag is passed on to the PVR list request and to change detection.
    val source = preparePvrQueueRequest(playable.channel.isLockable)

    Rx.subscribeSingle(source, { queue ->
      onQueueReady(Queue(seriesInfo = null, queue = queue), lockable = playable.channel.isLockable)
    }, { onQueueReady(createErrorQueue(playable)) }, disposables = disposables)
  }

  /**
   * Rebuilds the flat PVR list after a PVR change message. It has no error handler of its own.
   */
  private fun updatePvrQueue(lockable: Boolean?) {
    val source = preparePvrQueueRequest(lockable)

    Rx.subscribeSingle(source, { queue ->
      onQueueReady(Queue(seriesInfo = null, queue = queue), false) //No need to re-register change detection
    }, disposables = disposables)
  }

  private fun preparePvrQueueRequest(lockable: Boolean?): Single<List<PvrPlayable>> {

    val playersSource = channelRepository.channels
    val pvrSource = pvrRepository.singleRecords

    // Waits for both channels and records before combining them into the list.
    return Single.zip(playersSource, pvrSource, pvrQueueFunction(lockable, playableFactory))
  }

  private fun buildVodQueue(playable: VodPlayable){
    Timber.d("#Qu buildVodQueue")
    // Loads the full entry and maps it to a list of VOD playables.
    val source = vodRepository.getEntryFull(playable.vodEntry)
      .flatMap(vodQueueMapper(playable, playableFactory))

    Rx.subscribeSingle(source, { onQueueReady(Queue(null, it)) }, { onQueueReady(createErrorQueue(playable)) }, disposables = disposables)
  }

  private fun buildVodSeriesQueue(playable: VodPlayable){

    Timber.d("#Qu buildVodSeriesQueue " + playable.vodEntry.sourceCategory)
    // Resolves the episode's series, then loads the series and maps it to the episode list.
    val source = vodRepository.getSeriesFromEpisode(playable.vodEntry)
      .flatMap { seriesFull -> vodRepository.getVodSeries(seriesFull.vodEntry).map(vodSeriesListMapper(playable, playableFactory)) }

    Rx.subscribeSingle(source, { onQueueReady(Queue(null, it)) }, { onQueueReady(createErrorQueue(playable)) }, disposables = disposables)
  }

  /**
   * A queue holding only the current playable, so next and previous find nothing around it.
   */
  private fun createErrorQueue(playable: Playable) = Queue(null, listOf(playable))

  /**
   * Also drops the notifier, so connect must be called again. No removal is dispatched, and the
   * next prepared playback rebuilds the queue.
   */
  fun clear(){
    Timber.d("#Qu clearing")
    queueData.value = null
    pendingModeChange = true
    notifier = null
    disposables.clear()
  }

  /**
   * Throws on an out-of-range index, including any index while the queue is disabled.
   */
  fun getItemAt(index: Int) = requireQueue().queue[index]

  /**
   * Matches by equality or by a shared mdb title id between broadcast playables, first match wins.
   * This lets a TS and a PVR playable of the same episode find each other's position.
   */
  fun indexOfItem(playable: Playable): Int? {
    val mdbTitleId = (playable as? BroadcastPlayable)?.program?.mdbTitleId
    requireQueue().queue.forEachIndexed { index, queued ->
      if (queued == playable || (mdbTitleId != null && mdbTitleId == (queued as? BroadcastPlayable)?.program?.mdbTitleId)) {
        return index
      }
    }
    return null
  }

  /**
   * seriesInfo is set only by the broadcast series builder, and the list order is the play order
   * used by next and previous.
   */
  data class Queue (
    val seriesInfo: SeriesInfo?,
    val queue: List<Playable>
  )
}
