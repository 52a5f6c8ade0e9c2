/*
 * A FrameLayout that scrolls its content in fixed steps of 450 px horizontally or 300 px
 * vertically. D-pad arrow keys, scrollInDirection and smoothScrollTo2 all go through
 * smoothScrollBy2, which clamps the step with limitScrollDX/DY and starts a Scroller.
 * computeScroll then moves the view frame by frame until the Scroller finishes, and each move is
 * reported to scrollChangeListener. Both lateinit listeners are checked before use: without
 * adapterListener no clamping happens, and without focusListener focus requests fall back to the
 * default behaviour.
 */
package cz.garrolix.androidtv.epg

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.FrameLayout
import android.widget.Scroller

import cz.garrolix.androidtv.epg.adapter.EpgScrollViewAdapterListener
import cz.garrolix.androidtv.epg.focus.EpgDirection
import cz.garrolix.androidtv.epg.focus.EpgScrollViewFocusListener
import cz.garrolix.androidtv.util.KeyCode

private const val SCROLL_FLING_X_PX = 450
private const val SCROLL_FLING_Y_PX = 300

class EpgScrollView : FrameLayout {
  private val scroller: Scroller

  /**
   * Arrow keys are consumed on both key-down and key-up, but only ACTION_DOWN starts a scroll, so
   * one press moves one step; other keys return false and pass on.
   */
  init {
    setOnKeyListener { v, keyCode, event ->
      val key = KeyCode.from(event.keyCode)
      if (!key.isDpadArrow()) {
        return@setOnKeyListener false
      }

      // Each arrow maps to a (dx, dy) pair in which one axis is zero.
      val step = when {
        key.isLeft() -> -SCROLL_FLING_X_PX to 0
        key.isRight() -> SCROLL_FLING_X_PX to 0
        key.isUp() -> 0 to -SCROLL_FLING_Y_PX
        key.isDown() -> 0 to SCROLL_FLING_Y_PX
        else -> return@setOnKeyListener true
      }

      if (event.action == KeyEvent.ACTION_DOWN) {
        smoothScrollBy2(step.first, step.second)
        invalidate()
      }
      return@setOnKeyListener true
    }

    scroller = Scroller(context)
  }

  /**
   * The result is in content coordinates, e.g. scrollX 900 with width 1920 gives left 900 and
   * right 2820.
   */
  fun computeVisibleArea(scrollX: Int = this.scrollX, scrollY: Int = this.scrollY): Rect {
    return Rect(scrollX, scrollY, width + scrollX, height + scrollY)
  }

  /**
   * Returns only the step size, so both directions on the same axis give the same value.
   */
  fun getNextJumpDiff(direction: EpgDirection): Int {
    return when (direction) {
      EpgDirection.UP -> SCROLL_FLING_Y_PX
      EpgDirection.DOWN -> SCROLL_FLING_Y_PX
      EpgDirection.LEFT -> SCROLL_FLING_X_PX
      EpgDirection.RIGHT -> SCROLL_FLING_X_PX
    }
  }

  fun scrollInDirection(direction: EpgDirection) {
    when (direction) {
      EpgDirection.UP -> dispatchScrollBy(0, -SCROLL_FLING_Y_PX)
      EpgDirection.DOWN -> dispatchScrollBy(0, SCROLL_FLING_Y_PX)
      EpgDirection.LEFT -> dispatchScrollBy(-SCROLL_FLING_X_PX, 0)
      EpgDirection.RIGHT -> dispatchScrollBy(SCROLL_FLING_X_PX, 0)
    }
  }

  private fun dispatchScrollBy(x: Int = 0, y: Int = 0) {
    smoothScrollBy2(x, y)
  }

  /**
   * startScroll takes a delta, so the clamped delta keeps the animation inside 0..max; invalidate
   * makes computeScroll run.
   */
  private fun smoothScrollBy2(dx: Int, dy: Int) {
    scroller.startScroll(
      scrollX,
      scrollY,
      limitScrollDX(scrollX, dx),
      limitScrollDY(scrollY, dy)
    )
    invalidate()
  }

  /**
   * Turns an absolute target into a delta, and does nothing when already there, so a running
   * animation is not restarted.
   */
  fun smoothScrollTo2(x: Int = scrollX, y: Int = scrollY) {
    if (x != scrollX || y != scrollY) {
      smoothScrollBy2(x - scrollX, y - scrollY)
    }
  }

  /**
   * Jumps straight to the clamped position without animating through the Scroller.
   */
  fun limitedScrollTo(x: Int = scrollX, y: Int = scrollY) {
    if (!::adapterListener.isInitialized) {
      scrollTo(x, y)
      return
    }
    val horizontal = x.coerceIn(0, adapterListener.getMaxHorizontalScroll())
    val vertical = y.coerceIn(0, adapterListener.getMaxVerticalScroll())
    scrollTo(horizontal, vertical)
  }

  /**
   * computeScrollOffset stays true while the animation runs; postInvalidate asks for another
   * frame, and this repeats until it ends.
   */
  override fun computeScroll() {
    if (scroller.computeScrollOffset()) {
      scrollTo(scroller.currX, scroller.currY)
      postInvalidate()
    }
  }

  lateinit var adapterListener: EpgScrollViewAdapterListener

  lateinit var focusListener: EpgScrollViewFocusListener

  var scrollChangeListener: ((dx: Int, dy: Int) -> Unit)? = null

  override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
    if (!::focusListener.isInitialized) {
      return super.requestFocus(direction, previouslyFocusedRect)
    }

    // Restore focus to the last focused item unless a focus change is already pending
    return focusListener.getLastFocusedItem()?.run {
      if (focusListener.hasPendingFocusedItem() || focusListener.isPerformingJump()) {
        null
      } else {
        requestFocus()
        true
      }
    } ?: super.requestFocus(direction, previouslyFocusedRect)
  }

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  /**
   * Example: max 2000, scrollX 1800 and dx 450 give destination 2250, which is above max, so 200
   * is returned. scrollX 300 and dx -450 give -300.
   */
  private fun limitScrollDX(scrollX: Int, dx: Int): Int {
    if (!::adapterListener.isInitialized) {
      return dx
    }
    val max = adapterListener.getMaxHorizontalScroll()
    val destinationX = scrollX + dx

    return when {
      destinationX < 0 -> 0 - scrollX
      destinationX > max -> max - scrollX
      else -> dx
    }
  }

  private fun limitScrollDY(scrollY: Int, dy: Int): Int {
    if (!::adapterListener.isInitialized) {
      return dy
    }
    val max = adapterListener.getMaxVerticalScroll()
    val destinationY = scrollY + dy

    return when {
      destinationY < 0 -> 0 - scrollY
      destinationY > max -> max - scrollY
      else -> dy
    }
  }

  /**
   * The listener receives the new absolute offsets l and t.
   */
  override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    super.onScrollChanged(l, t, oldl, oldt)

    scrollChangeListener?.invoke(l, t)
  }
}
