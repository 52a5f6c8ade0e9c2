/*
 * Turns a stream of key down and up events into callback notifications, including short and long
 * presses, and filters jittery key-ups. Each event first goes to the callback's interception
 * check. Otherwise, a change of key clears the tracked timings, and the action is routed to down
 * or up handling. Down events record the press start and fire one long press once a press exceeds
 * LONG_PRESS_TIME. Up events fire a short press only when no long press was sent. A main-looper
 * handler posts simulated key-ups that stand in for deferred or missing ones. Fields are mutated
 * without synchronization across calls.
 */
package cz.garrolix.androidtv.util

import android.os.Looper
import android.view.KeyEvent

import cz.garrolix.androidtv.channel.list.scroll.KeyUpHandler

class KeyPressManager
{
	// Holds the delayed simulated key-up; it is removed when each event arrives, so it fires only
	// if no event follows within the delay.
	private val missingKeyUpHandler = KeyUpHandler(Looper.getMainLooper())
	// Time of the first down of the current press; it is null between presses, which makes the
	// press time 0.
	private var pressStartMs: Long? = null
	private var lastKeyDownTimeMs: Long? = null
	private var lastKeyUpTimeMs: Long? = null
	private var lastKeyDown: StandardKeyCode? = null
	private var wasLongPressSent = false

	// Setting this to null silences every notification and makes shouldConsume fall back to false.
	var callback: Callback? = object : Callback {}

	// For example, a start of 1000 and now 1250 give 250; with no start, the result is 0.
	private fun computePressTime(now: Long) = now - (pressStartMs ?: now)

	fun onKeyPressed(keyEvent: KeyEvent, payload: Any? = null) =
			onKeyPressed(keyEvent.action, keyEvent.keyCode, payload)

	// fromKeyEventAction throws IllegalArgumentException for any action other than down or up.
	fun onKeyPressed(action: Int, keyCode: Int, payload: Any? = null) =
		onKeyPressed(Action.fromKeyEventAction(action), KeyCode.from(keyCode), payload)

	fun onKeyPressed(action: Action, keyCode: StandardKeyCode, payload: Any? = null, isSimulated: Boolean = false): Boolean
	{
		val now = System.currentTimeMillis()

		// interception
		val interception = callback?.shouldIntercept(action, keyCode, computePressTime(now), payload)
		// Intercepted events skip all state tracking and return only the interception's consume
		// flag.
		if (interception?.interceptFlag == true)
		{
			this.callback?.onIntercept(action, keyCode, computePressTime(now), payload)
			return interception.consumeFlag
		}

		(lastKeyDown)?.let { lastKeycode ->
			if (lastKeycode != keyCode)
				// A key different from the last down clears the previous press timings before this
				// event is handled.
				handleKeyChange(action, keyCode, now, payload)
		}

		missingKeyUpHandler.remove()
		return when (action) {
			Action.DOWN -> handleKeyDown(keyCode, now, payload)
			Action.UP -> handleKeyUp(keyCode, now, payload, isSimulated)
		}
	}

	private fun postDelayedKeyUp(keyCode: StandardKeyCode, payload: Any?)
	{
		missingKeyUpHandler.postDelayed({ onKeyPressed(Action.UP, keyCode, payload, isSimulated = true) }, KEY_DELAY_TRIGGERING_UP_AFTER_DOWN_MS)
	}

	private fun handleKeyChange(action: Action, keyCode: StandardKeyCode, now: Long, payload: Any?)
	{
		lastKeyDown = null
		lastKeyDownTimeMs = null
		lastKeyUpTimeMs = null
		pressStartMs = null

		// pressStartMs was just cleared, so onKeyChanged always receives a press time of 0.
		this.callback?.onKeyChanged(action, keyCode, computePressTime(now), payload)
		this.missingKeyUpHandler.invokeCallback()
	}

	private fun handleKeyDown(keyCode: StandardKeyCode, now: Long, payload: Any?): Boolean
	{
		lastKeyDown = keyCode
		lastKeyDownTimeMs = now
		// Only the first down of a press sets the start; repeated downs keep it, so the press time
		// grows.
		if (pressStartMs == null)
			pressStartMs = now

		// A repeat down schedules a simulated up 130 ms later in case no real up comes; the next
		// event cancels it.
		if (computePressTime(now) > 0)
			postDelayedKeyUp(keyCode, payload)

		this.callback?.onKeyDown(Action.DOWN, keyCode, computePressTime(now), payload)

		// check if long press must be sent
		if (!wasLongPressSent && computePressTime(now) > LONG_PRESS_TIME)
		{
			// Set once per press, so the long press fires once and the later up skips the short
			// press; for example, downs at 0 and 1050 ms fire it on the second.
			wasLongPressSent = true
			this.callback?.onLongKeyPress(keyCode, computePressTime(now), payload)
		}

		return this.callback?.shouldConsume(Action.DOWN, keyCode, computePressTime(now), payload) ?: false
	}

	private fun handleKeyUp(keyCode: StandardKeyCode, now: Long, payload: Any?, isSimulated: Boolean): Boolean
	{
		missingKeyUpHandler.remove()

		val timeFromLastKeyDown = lastKeyDownTimeMs?.let { now - it }
		// An up under 25 ms after a down is treated as bounce: it is consumed and replaced by a
		// simulated up 130 ms later.
		if (timeFromLastKeyDown != null && timeFromLastKeyDown < KEY_LEAST_ALLOWED_UP_AFTER_DOWN_MS)
		{
			lastKeyUpTimeMs = now
			postDelayedKeyUp(keyCode, payload)
			return true
		}

		val timeFromLastKeyUp = lastKeyUpTimeMs?.let { now - it }
		// Real ups under 130 ms apart are deferred the same way; simulated ups bypass this check,
		// so the deferred up can complete.
		if (timeFromLastKeyUp != null && !isSimulated && timeFromLastKeyUp < KEY_DELAY_BETWEEN_UPS_MS)
		{
			lastKeyUpTimeMs = now
			postDelayedKeyUp(keyCode, payload)
			return true
		}

		lastKeyUpTimeMs = now
		// Read before the reset below; for example, a down at 0 and an up at 400 report 400 ms and
		// a short press.
		val pressTimeMs = computePressTime(now)
		this.callback?.onKeyUp(Action.UP, keyCode, pressTimeMs, payload)

		// check if short press should be sent
		if (!wasLongPressSent)
			this.callback?.onShortKeyPress(keyCode, pressTimeMs, payload)

		// reset timings
		pressStartMs = null
		// lastKeyDown is kept, so a later press of another key still goes through handleKeyChange.
		wasLongPressSent = false

		return this.callback?.shouldConsume(Action.UP, keyCode, pressTimeMs, payload) ?: false
	}

	enum class Action
	{
		UP,
		DOWN;

		companion object {
			@JvmStatic
			fun fromKeyEventAction(action: Int) =
					when (action) {
						KeyEvent.ACTION_DOWN -> DOWN
						KeyEvent.ACTION_UP -> UP
						else -> throw IllegalArgumentException("Unsupported action")
					}
		}
	}

	// consumeFlag is used only when interceptFlag is true.
	enum class Interception(val interceptFlag: Boolean, val consumeFlag: Boolean)
	{
		DONT_INTERCEPT(false, false),
		INTERCEPT_AND_CONSUME(true, true),
		INTERCEPT_AND_DONT_CONSUME(true, false)
	}

	// Defaults are no-ops, DONT_INTERCEPT and not consuming, so implementers override only what
	// they need.
	interface Callback
	{
		fun shouldIntercept(action: Action, keyCode: StandardKeyCode, pressTimeMs: Long, payload: Any?) = Interception.DONT_INTERCEPT
		fun onIntercept(action: Action, keyCode: StandardKeyCode, pressTimeMs: Long, payload: Any?) {}
		fun onKeyDown(action: Action, keyCode: StandardKeyCode, pressTimeMs: Long, payload: Any?) {}
		fun onKeyUp(action: Action, keyCode: StandardKeyCode, pressTimeMs: Long, payload: Any?) {}
		fun onKeyChanged(action: Action, keyCode: StandardKeyCode, pressTimeMs: Long, payload: Any?) {}
		fun shouldConsume(action: Action, keyCode: StandardKeyCode, pressTimeMs: Long, payload: Any?) = false
		fun onLongKeyPress(keyCode: StandardKeyCode, pressTimeMs: Long, payload: Any?) {}
		fun onShortKeyPress(keyCode: StandardKeyCode, pressTimeMs: Long, payload: Any?) {}
	}

	// Forwards only short and long presses to the given lambdas and drops the payload.
	open class SimpleLongKeyPressCallback(val onShortKeyPress: (keyCode: StandardKeyCode, pressTimeMs: Long) -> Unit,
										  val onLongKeyPress: (keyCode: StandardKeyCode, pressTimeMs: Long) -> Unit) : Callback
	{
		override fun onLongKeyPress(keyCode: StandardKeyCode, pressTimeMs: Long, payload: Any?) {
			onLongKeyPress.invoke(keyCode, pressTimeMs)
		}
		override fun onShortKeyPress(keyCode: StandardKeyCode, pressTimeMs: Long, payload: Any?) {
			onShortKeyPress.invoke(keyCode, pressTimeMs)
		}
	}
}
