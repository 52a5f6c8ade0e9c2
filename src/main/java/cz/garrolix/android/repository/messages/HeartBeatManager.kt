/*
 * Polls heartbeat every minute on the io scheduler while started, turns each new marketing message
 * into the home overlay and re-reads the unread count, exposing both as StateFlows set on the main
 * thread. The poll and the count requests share one disposable container, so clear cancels both.
 * Calling start again is allowed because it clears first.
 */
package cz.garrolix.android.repository.messages

import cz.garrolix.android.entities.marketing_messages.MarketingMessage
import cz.garrolix.android.repository.MessageRepository
import cz.garrolix.androidapi.Api
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

/**
 * Seconds between heartbeats. The first heartbeat is sent at once because the interval has no
 * initial delay.
 */
private const val HEARTBEAT_PERIOD_S = 60L

/**
 * While the main screen runs ([start] .. [clear]) it calls heartbeat regularly: a marketing message it brings
 * becomes the [overlayMessage] of the home screen. It also keeps the count of unread messages for the menu
 * badge ([messageCount]).
 */
@Singleton
class HeartBeatManager @Inject constructor(
    private val api: Api,
    private val messageRepository: MessageRepository
) {

    private val disposables = CompositeDisposable()

    private val overlayMessageState = MutableStateFlow<MarketingMessage?>(null)
    private val messageCountState = MutableStateFlow(0)

    /** The message to overlay on the home screen, null when none. */
    val overlayMessage: StateFlow<MarketingMessage?> = overlayMessageState

    /** Unread marketing messages. */
    val messageCount: StateFlow<Int> = messageCountState

    /**
     * Survives clear and clearActiveOverlayMessage, so a dismissed message is not shown again for
     * the life of this singleton.
     */
    private var lastOverlaidMessageId: Long? = null

    fun start() {
        // Clearing first keeps repeated start calls from running two polling loops side by side.
        disposables.clear()
        refreshMessageCount()
        disposables.add(
            Observable.interval(0, HEARTBEAT_PERIOD_S, TimeUnit.SECONDS, Schedulers.io())
                .flatMapMaybe {
                    // firstElement with onErrorComplete turns a failed heartbeat into an empty
                    // result, so one network error skips that tick instead of ending the interval.
                    api.heartBeat()
                        .firstElement()
                        .onErrorComplete()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ heartbeat ->
                    val message = heartbeat.message
                    // Each message is overlaid once, the next heartbeats may repeat it.
                    if (message != null && message.id != lastOverlaidMessageId) {
                        lastOverlaidMessageId = message.id
                        overlayMessageState.value = message
                        // A new message changes the unread count, so the count is read again from
                        // the repository.
                        refreshMessageCount()
                    }
                }, Timber::e)
        )
    }

    fun clear() {
        disposables.clear()
    }

    fun clearActiveOverlayMessage() {
        // Only the shown overlay is dropped. lastOverlaidMessageId stays, so the same message does
        // not come back.
        overlayMessageState.value = null
    }

    /**
     * A message was read.
     */
    fun decrementMessageCount() {
        // Stops at zero, e.g. a read at count 0 leaves 0 rather than -1.
        messageCountState.value = (messageCountState.value - 1).coerceAtLeast(0)
    }

    private fun refreshMessageCount() {
        // The count is written on the main thread. A failure is only logged and leaves the
        // previous count in place.
        disposables.add(
            messageRepository.getUnreadCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ messageCountState.value = it }, Timber::e)
        )
    }
}
