/*
 * Exercises PinLockManager's PIN unlock and its timed relock against a logged-in test server. The
 * result is observed three ways: the shared PinInfo flag, the events PinBus emits, and the lock
 * state the server's playlist reports for the channel with id night. RxJava's computation
 * scheduler is replaced by a TestScheduler, so expiry moves only with advanceTimeBy. Io work runs
 * on trampoline, so each request finishes inside the calling thread. The handlers are installed in
 * setUp and reset in tearDown after the manager is cleared, so later tests get the normal
 * schedulers back.
 */
package cz.garrolix.android.repository.service

import android.app.Application
import cz.garrolix.android.common.error.ErrorResponseCode
import cz.garrolix.android.common.util.PinBus
import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.testing.AppGraph
import cz.garrolix.android.testing.error
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinLockManagerTest {

    /** The expiration timer runs on the computation scheduler; the pin-lock request on io, run here in place. */
    private val clock = TestScheduler()
    private val pinInfo = PinInfo()
    /**
     * Every value pinUnlockedEvent emits, in order; the tests compare the whole sequence, not just
     * the last value.
     */
    private val pinEvents = mutableListOf<Boolean>()
    private lateinit var graph: AppGraph
    private lateinit var manager: PinLockManager

    @Before
    fun setUp() {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        graph = AppGraph()
        graph.logIn()
        // The subscription is made before the bus is handed to the manager, so no event the
        // manager emits is missed.
        val pinBus = PinBus().apply { pinUnlockedEvent.subscribe { pinEvents += it } }
        manager = PinLockManager(graph.api, pinInfo, pinBus, graph.preferences)
    }

    @After
    fun tearDown() {
        // The manager is cleared first, while the server and the replaced schedulers are still in
        // place.
        manager.clear()
        graph.stop()
        RxJavaPlugins.reset()
    }

    /** The PIN-locked channel as the server's playlist has it now. */
    private fun nightLock(): Channel.Locked? {
        // Dropping the cache makes each call fetch the playlist again, so the result reflects the
        // server's current lock state rather than an earlier answer.
        graph.channelRepository.clearCache()
        return graph.channelRepository.getChannelById("night").blockingGet().locked
    }

    /** Job 13: a wrong PIN is refused (BAD_PIN) and leaves the lock on; the account PIN unlocks on the server too. */
    @Test
    fun unlockWithPin() {
        // The Completable becomes an Observable so the shared error() helper can collect its
        // single error.
        val failure = manager.unlock("0000").toObservable<Unit>().error()

        assertEquals(ErrorResponseCode.BAD_PIN.id, failure.message)
        assertFalse(pinInfo.isPinUnlocked)
        assertEquals(Channel.Locked.PIN, nightLock())

        // blockingAwait throws if the unlock fails, so reaching the next line already means the
        // server accepted the PIN.
        manager.unlock(PIN).blockingAwait()

        assertTrue(pinInfo.isPinUnlocked)
        assertEquals(Channel.Locked.NONE, nightLock())
        assertEquals(listOf(false, true), pinEvents)
    }

    /** The unlock expires 5 minutes after the unlock or the last tickle, and then pin-lock locks the server session. */
    @Test
    fun lockReturnsAfterExpiryUnlessTickled() {
        manager.unlock(PIN).blockingAwait()
        // Timeline: the unlock is at 0 and the tickle at 4 min restarts the five-minute countdown.
        // At 8 min only four minutes have passed since the tickle, so the lock is still off.
        clock.advanceTimeBy(4, TimeUnit.MINUTES)
        manager.tickle()
        clock.advanceTimeBy(4, TimeUnit.MINUTES)

        assertTrue(pinInfo.isPinUnlocked)

        // The ninth minute is the fifth after the tickle. The timer fires on the TestScheduler,
        // and the relock request runs in place on trampoline.
        clock.advanceTimeBy(1, TimeUnit.MINUTES)

        assertFalse(pinInfo.isPinUnlocked)
        assertEquals(listOf(false, true, false), pinEvents)
        // The relock is the last request made, so the server session is locked again, as nightLock
        // then confirms.
        assertEquals("/api/pin-lock", graph.requests.last().encodedPath)
        assertEquals(Channel.Locked.PIN, nightLock())
    }

    private companion object {
        /**
         * The account PIN in the server's data; any other value, such as 0000 above, is refused.
         */
        const val PIN = "1234"
    }
}
