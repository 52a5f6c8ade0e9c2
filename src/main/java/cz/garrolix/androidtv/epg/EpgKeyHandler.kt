/*
 * Handles remote key presses on the EPG screen. onKeyDown does three jobs in order: it publishes
 * each ACTION_DOWN key to a subject, opens the calendar on X or on a long center press, and drops
 * left/right presses that come too quickly. startObservingHints watches the published keys for
 * bursts of same-direction presses and shows a calendar hint. Call it once, since each call adds
 * another subscription to the given disposables.
 */
package cz.garrolix.androidtv.epg

import android.view.KeyEvent
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.androidtv.util.KeyCode
import cz.garrolix.androidtv.util.StandardKeyCode
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import org.joda.time.DateTime

// quick repeated left/right key press threshold
private const val HORIZONTAL_KEY_PRESS_THRESHOLD_MS = 100

// show calendar threshold
private const val CALENDAR_SHOW_THRESHOLD_MS = 500

class EpgKeyHandler(
  private val disposables: CompositeDisposable,
  private val showCalendar: () -> Unit,
  private val showCalendarHint: () -> Unit
) {

  /**
   * Time of the last accepted left/right key, used to throttle rapid presses.
   */
  private var lastKeyPressedTime: DateTime? = null
  private var lastKeyEvent: KeyEvent? = null
  /**
   * Epoch ms of the last calendar opening; it lets one long center hold open the calendar only
   * once.
   */
  private var lastCalendarDisplayTimeMs: Long = 0
  /**
   * Start of the current center hold, or null when no qualifying repeat is in progress.
   */
  private var firstHorizontalKeyPushTime: DateTime? = DateTime()
  private val keyPublishSubject: PublishSubject<KeyInfo> = PublishSubject.create()

  fun onKeyDown(code: Int, keyEvent: KeyEvent): Boolean {
    val key = KeyCode.from(code)
    if (keyEvent.action == KeyEvent.ACTION_DOWN) {
      // Key repeats are also ACTION_DOWN, so holding a key publishes every repeat.
      keyPublishSubject.onNext(KeyInfo(key, keyEvent))
    }

    // X key opens the calendar
    if (code == KeyEvent.KEYCODE_X) {
      showCalendar()
      return true
    }

    // Show calendar by long center
    if (lastKeyEvent != null) {
      // Qualifies only an auto-repeated center key whose previous event was the same key, also
      // down; any other event clears the hold start.
      if (key.isCenter() &&
        keyEvent.repeatCount > 0 &&
        keyEvent.keyCode == lastKeyEvent!!.keyCode &&
        lastKeyEvent!!.action == KeyEvent.ACTION_DOWN &&
        keyEvent.action == KeyEvent.ACTION_DOWN) {
        if (firstHorizontalKeyPushTime != null) {
          val actualTime = DateTime.now()
          val pushTimeMs = actualTime.millis - firstHorizontalKeyPushTime!!.millis
          // Example: hold starting at T and a repeat at T+600 gives 600 > 500, so the calendar
          // opens. It also sets the display time past T, which stops later repeats in the same
          // hold.
          if (pushTimeMs > CALENDAR_SHOW_THRESHOLD_MS &&
            lastCalendarDisplayTimeMs < firstHorizontalKeyPushTime!!.millis) {
            lastCalendarDisplayTimeMs = System.currentTimeMillis()
            showCalendar()
          }
        } else {
          firstHorizontalKeyPushTime = DateTime.now()
        }
      } else {
        firstHorizontalKeyPushTime = null
      }
    } else {
      firstHorizontalKeyPushTime = null
    }
    lastKeyEvent = keyEvent

    if (key.isLeft() || key.isRight()) {
      val previousKey = lastKeyPressedTime
      if (keyEvent.action == KeyEvent.ACTION_UP) {
        lastKeyPressedTime = DateTime.now()
      }

      // block quick repeated key press
      val lkp = lastKeyPressedTime
      if (lkp != null) {
        val act = DateTime.now()
        // Elapsed ms since the last accepted press, e.g. 1000 then 1060 gives 60 < 100, so the
        // event is consumed.
        if (act.minus(lkp.millis).millis < HORIZONTAL_KEY_PRESS_THRESHOLD_MS) {
          // Undoes any ACTION_UP stamp, so the window stays measured from the last accepted press.
          lastKeyPressedTime = previousKey
          return true//consume
        }
      }

      lastKeyPressedTime = DateTime.now()
    }

    return false
  }

  fun startObservingHints() {
    // buffer(3, 1) emits overlapping windows of three consecutive keys; for example, left presses
    // at 0, 1200 and 2500 ms span 2500 ≤ 3000 and show the hint.
    Rx.subscribeObservable(
      keyPublishSubject
        .buffer(3, 1)
        .filter { keyInfoList -> keyInfoList.all { it.code.isLeft() } || keyInfoList.all { it.code.isRight() } }
        .filter { keyInfoList -> keyInfoList.last().event.eventTime - keyInfoList.first().event.eventTime <= 3000.toLong() },
      onNext = { _ -> showCalendarHint() },
      disposables = disposables
    )
  }

  /**
   * Pairs the mapped code, used for the direction test, with the raw event, whose eventTime gives
   * the window span.
   */
  private class KeyInfo(val code: StandardKeyCode, val event: KeyEvent)
}
