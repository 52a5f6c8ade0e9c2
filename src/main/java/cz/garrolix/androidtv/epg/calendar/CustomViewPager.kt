/*
 * A ViewPager that rejects every key and touch event, so its page changes only when code sets it.
 */
package cz.garrolix.androidtv.epg.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * The month pager of the EPG calendar. Its page follows the selected day
 * (EpgCalendarDialogFragment moves the selection with the D-pad and calls setCurrentItem), so the
 * pager itself turns no pages on keys or swipes.
 */
class CustomViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs) {

    /**
     * Returning false reports keys as unhandled, so they travel on instead of turning pages.
     */
    override fun executeKeyEvent(event: KeyEvent): Boolean = false

    /**
     * Never intercepts, so child pages still receive their touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = false

    /**
     * Touches on the pager itself are reported unhandled, so a drag never scrolls it.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean = false
}
