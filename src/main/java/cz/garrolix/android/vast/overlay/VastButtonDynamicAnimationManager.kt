/*
 * Places the ad button from live measurements. setup stores the view and the getters. Each
 * onLayoutChange then reads the getters afresh and animates the button to the chosen spot.
 */
package cz.garrolix.android.vast.overlay

import android.view.View
import javax.inject.Inject

private const val BUTTON_MARGIN_PX = 16f
private const val ANIMATION_DURATION_MS = 250L

/**
 * Keeps the ad button (skip / countdown) of the player controls beside the seek preview frame:
 * after every layout change it moves, animated, to the right of the frame, or to its left when
 * there is no room before the end time label. The sizes and positions are read through the
 * getters given to [setup], at each change.
 */
class VastButtonDynamicAnimationManager @Inject constructor() {

    private var enabled = false
    private var adButton: View? = null
    /**
     * Until setup runs, adButton is null and onLayoutChange returns before any of these defaults
     * is read.
     */
    private var isAdButtonNotHidden: () -> Boolean = { false }
    private var previewFrameWidth: () -> Int = { 0 }
    private var previewFrameX: () -> Float = { 0f }
    private var previewFrameY: () -> Float = { 0f }
    private var seekBarWidth: () -> Int = { 0 }
    private var endTimeWidth: () -> Int = { 0 }

    fun setup(
        enabled: Boolean,
        adButton: View,
        isAdButtonNotHidden: () -> Boolean,
        previewFrameWidth: () -> Int,
        previewFrameX: () -> Float,
        previewFrameY: () -> Float,
        seekBarWidth: () -> Int,
        endTimeWidth: () -> Int,
    ) {
        this.enabled = enabled
        this.adButton = adButton
        this.isAdButtonNotHidden = isAdButtonNotHidden
        this.previewFrameWidth = previewFrameWidth
        this.previewFrameX = previewFrameX
        this.previewFrameY = previewFrameY
        this.seekBarWidth = seekBarWidth
        this.endTimeWidth = endTimeWidth
    }

    fun onLayoutChange() {
        val button = adButton ?: return
        if (!enabled || !isAdButtonNotHidden()) return
        val frameX = previewFrameX()
        val frameRight = frameX + previewFrameWidth()
        // The right limit is where the end time label begins.
        val limit = (seekBarWidth() - endTimeWidth()).toFloat()
        val rightOfFrame = frameRight + BUTTON_MARGIN_PX
        // With a frame at 300 that is 200 wide, a button 100 wide and a limit of 920, the sum 500
        // + 16 + 100 = 616 fits, so x is 516. A frame at 800 gives 1116 > 920, so x is 800 - 16 -
        // 100 = 684.
        val targetX = if (rightOfFrame + button.width <= limit) {
            rightOfFrame
        } else {
            (frameX - BUTTON_MARGIN_PX - button.width).coerceAtLeast(0f)
        }
        val targetY = previewFrameY()
        // When the button is already in place, repeated layout passes start no new animation.
        if (button.x == targetX && button.y == targetY) return
        // Stops any running move, so only the newest target is animated toward.
        button.animate().cancel()
        button.animate().x(targetX).y(targetY).setDuration(ANIMATION_DURATION_MS).start()
    }
}
