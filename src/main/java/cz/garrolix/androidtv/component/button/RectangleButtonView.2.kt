package cz.garrolix.androidtv.component.button

import androidx.annotation.ColorRes
import cz.garrolix.androidtv.R
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import reactivecircus.flowbinding.common.checkMainThread

private const val LONG_PRESS_DELAY_MS = 4000L

/**
 * Emits each time the long press listener of this button fires.
 */
fun RectangleButtonView.veryLongClicks(): Flow<Unit> = callbackFlow {
    // Registering the listener touches the view, so collection must start on the main thread;
    // checkMainThread throws otherwise.
    checkMainThread()
    setLongPressListener {
        trySend(Unit)
    }
    // Clears the listener when the collector cancels, so the view no longer calls into a closed
    // flow.
    awaitClose {
        setLongPressListener(null)
    }
}

fun RectangleButtonView.startDotAnimation(
    @ColorRes colorId: Int = R.color.white,
) {
    // Stopping first restarts the animation from a clean state, so a new color also applies while
    // dots are already running.
    dots.stopAnimation()
    dots.setDotsColorRes(colorId = colorId)
    dots.startAnimation()
    isFrozen = true
}

fun RectangleButtonView.stopDotAnimation() {
    // Unfreezes before stopping, the reverse of the start order.
    isFrozen = false
    dots.stopAnimation()
}

fun RectangleButtonView.startDotAnimationAndDisableButton(
    @ColorRes colorId: Int = R.color.white,
) {
    startDotAnimation(colorId)
    isFocusable = false
    isFrozen = true
}

fun RectangleButtonView.startOrStopDotAnimation(
    start: Boolean,
    @ColorRes colorId: Int = R.color.white,
) {
    if (start) {
        startDotAnimation(colorId)
    } else {
        stopDotAnimation()
    }
}
