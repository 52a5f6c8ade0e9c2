/*
 * A FrameLayout that moves focus into its single child only when focus arrives without a previous
 * rectangle. It refuses focus requests that come with a rectangle.
 */
package cz.garrolix.androidtv.channel.list

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class FocusSearchFrameLayout : FrameLayout {

    private var viewToFocus: View? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr,
    )

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Throws at inflation when there are zero children or more than one.
        if (childCount != 1) {
            error("FocusSearchFrameLayout must contain exactly one child view.")
        }

        viewToFocus = getChildAt(0)
    }

    override fun onRequestFocusInDescendants(
            direction: Int,
            previouslyFocusedRect: Rect?,
    ): Boolean {
        if (previouslyFocusedRect == null) {
            viewToFocus?.requestFocus()
        } else {
            // Ignore the request.
            return false
        }

        // Reports success whether or not the child actually took focus.
        return true
    }
}
