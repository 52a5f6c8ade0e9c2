/*
 * Keeps one expiration timer and a set of lock requests. unlock succeeds only on a true server
 * reply, then marks PinInfo unlocked and starts the timer. tickle restarts the timer, and when it
 * fires lock marks the state locked and sends pin-lock. setUnlocked posts to PinBus only on real
 * changes. The timer runs on the computation scheduler, so an expiry lock and its bus event happen
 * off the main thread.
 */
package cz.garrolix.android.repository.service

import cz.garrolix.android.common.util.PinBus
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.androidapi.Api
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Five minutes, used when preferences hold no pinExpirationS.
 */
private const val DEFAULT_PIN_EXPIRATION_S = 5 * 60L

/**
 * Parental PIN lock of the session. [unlock] unlocks PIN channels/content on the server (pin-unlock); the
 * unlock lasts while protected content is being used ([tickle]) and expires after the expiration time
 * without a tickle, when the lock is put back (pin-lock). [PinInfo] holds the state, [PinBus] announces it.
 */
@Singleton
class PinLockManager @Inject constructor(
    private val api: Api,
    private val pinInfo: PinInfo,
    private val pinBus: PinBus,
    private val preferences: Preferences
) {

    private val expirationDisposables = CompositeDisposable()
    private val requestDisposables = CompositeDisposable()

    /**
     * Read each time a timer starts, so a changed preference applies from the next unlock or
     * tickle, e.g. 120 gives two minutes.
     */
    private val expirationSeconds: Long
        get() = preferences.pinExpirationS?.toLong() ?: DEFAULT_PIN_EXPIRATION_S

    /**
     * Locks the PIN content at session start, whatever state the server session was left in.
     */
    fun initialPinLock() {
        // Cancels any running timer so it cannot fire after this reset.
        expirationDisposables.clear()
        setUnlocked(false)
        // Sent even when the local state was already locked, since the server session may still be
        // unlocked.
        sendPinLock()
    }

    /**
     * Unlocks with [pin]; errors with the API error (e.g. BAD_PIN) or when the server refuses the PIN.
     */
    fun unlock(pin: String): Completable =
        api.pinUnlock(pin)
            .firstOrError()
            .flatMapCompletable { isOk ->
                if (isOk) Completable.complete() else Completable.error(IllegalStateException("PIN unlock refused"))
            }
            .doOnComplete {
                // The state is set before the timer starts, so a tickle arriving right away sees
                // the unlocked state.
                setUnlocked(true)
                scheduleExpiration()
            }

    /**
     * Protected content is in use: the unlock lasts another expiration period.
     */
    fun tickle() {
        // While locked, tickle does nothing, so it cannot start a timer that would send an extra
        // pin-lock.
        if (pinInfo.isPinUnlocked) {
            scheduleExpiration()
        }
    }

    /**
     * Stops the expiration timer and pending requests (the app is leaving).
     */
    fun clear() {
        expirationDisposables.clear()
        requestDisposables.clear()
    }

    private fun scheduleExpiration() {
        // Clearing first keeps one timer, and each call restarts the full period. For example, a
        // tickle four minutes into five makes the lock fire nine minutes after unlock.
        expirationDisposables.clear()
        expirationDisposables.add(
            Completable.timer(expirationSeconds, TimeUnit.SECONDS, Schedulers.computation())
                .subscribe({ lock() }, Timber::e)
        )
    }

    private fun lock() {
        Timber.d("#PinLock unlock expired => locking")
        setUnlocked(false)
        sendPinLock()
    }

    /**
     * A failed pin-lock request is only logged. The local state stays locked either way.
     */
    private fun sendPinLock() {
        requestDisposables.add(
            api.pinLock()
                .ignoreElements()
                .subscribeOn(Schedulers.io())
                .subscribe({}, Timber::e)
        )
    }

    private fun setUnlocked(unlocked: Boolean) {
        // Compared before writing, so PinBus only hears real transitions and repeated locks stay
        // silent.
        val changed = pinInfo.isPinUnlocked != unlocked
        pinInfo.setPinUnlocked(unlocked)
        if (changed) {
            pinBus.pinUnlockedEvent.onNext(unlocked)
        }
    }
}
