/*
 * Drives a view's focus highlight from a single focus level between 0 and 1: animateFocus either
 * sets the target level at once or starts a TimeAnimator from the current level, and onTimeUpdate
 * moves the level along an accelerate-decelerate curve. Every level change goes through
 * setFocusLevel, which scales the view and, when the view is a ShadowOverlayContainer, updates its
 * shadow and dim overlay. The instance listens to its own animator, so focusLevelStart and
 * focusLevelDelta must be set before each start.
 */
package cz.garrolix.androidtv.util

import android.animation.TimeAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.leanback.graphics.ColorOverlayDimmer
import androidx.leanback.widget.ShadowOverlayContainer

/**
 * Scales a view between 1 and [scale] as it gains or loses focus, over [durationMs]; with
 * [useDimmer] the view is also dimmed while unfocused (the leanback focus highlight behaviour).
 */
open class FocusZoomAnimator(
    private val view: View,
    scale: Float,
    useDimmer: Boolean,
    private val durationMs: Int
) : TimeAnimator.TimeListener {

    /**
     * Example: scale 1.1 gives scaleDiff 0.1, so level 0.5 scales the view to 1.05 and level 1 to
     * 1.1.
     */
    private val scaleDiff = scale - 1f
    private val wrapper = view as? ShadowOverlayContainer
    private val dimmer = if (useDimmer) ColorOverlayDimmer.createDefault(view.context) else null
    private val animator = TimeAnimator().also { it.setTimeListener(this) }
    private val interpolator = AccelerateDecelerateInterpolator()

    private var focusLevel = 0f
    private var focusLevelStart = 0f
    private var focusLevelDelta = 0f

    fun animateFocus(select: Boolean, immediate: Boolean) {
        // Stops any run in progress at whatever level it has reached; the new run below starts
        // from that level rather than from 0 or 1.
        animator.end()
        val end = if (select) 1f else 0f
        if (immediate) {
            setFocusLevel(end)
        } else if (focusLevel != end) {
            focusLevelStart = focusLevel
            focusLevelDelta = end - focusLevelStart
            animator.start()
        }
    }

    /**
     * Ends a running animation, leaving the view at its final level.
     */
    fun cleanup() {
        animator.end()
    }

    private fun setFocusLevel(level: Float) {
        focusLevel = level
        val scale = 1f + scaleDiff * level
        view.scaleX = scale
        view.scaleY = scale
        wrapper?.setShadowFocusLevel(level)
        // The dimmer's colour is pushed only into a ShadowOverlayContainer; for any other view,
        // only the scale changes.
        dimmer?.let {
            it.setActiveLevel(level)
            wrapper?.setOverlayColor(it.paint.color)
        }
    }

    override fun onTimeUpdate(animation: TimeAnimator, totalTime: Long, deltaTime: Long) {
        // Example: durationMs 150 and totalTime 75 give fraction 0.5, which the interpolator maps
        // to 0.5, so going from 0 toward 1 the level becomes 0.5. With durationMs 0, the first
        // tick already finishes.
        val fraction = if (totalTime >= durationMs) {
            animator.end()
            1f
        } else {
            (totalTime / durationMs.toDouble()).toFloat()
        }
        setFocusLevel(focusLevelStart + interpolator.getInterpolation(fraction) * focusLevelDelta)
    }
}
