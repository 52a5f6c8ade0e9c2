/*
 * Provides a ConstraintLayout whose focus handling can be replaced by callbacks assigned after
 * construction. Each focus override asks its callback first and falls back to the normal
 * ConstraintLayout behaviour when the callback is unset. For focus search, a null result also
 * falls back. All constructors set FOCUS_AFTER_DESCENDANTS, so the layout takes focus itself only
 * when none of its descendants accepts it.
 */
package cz.garrolix.androidtv.component.leanback

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * ConstraintLayout rozšířený o možnost zachytit finezu s focusováním
 */
open class FocusControlConstraintLayout: ConstraintLayout {

    /**
     * Returning null does not stop navigation, because the default search then runs. To override
     * the search, return a different view.
     */
    var onFocusSearchListener: ((View?, Int) -> View?)? = null
    /**
     * Set to listener.invoke(direction, previouslyFocusedRect)
     */
    var onRequestFocusInDescendantsListener: ((Int, Rect?) -> Boolean)? = null
    /**
     * Set to listener.invoke(child, focused)
     */
    var onRequestChildFocusListener: ((View?, View?) -> Boolean)? = null

    constructor(context: Context) : super(context) {
        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        return onFocusSearchListener?.invoke(focused, direction) ?:
        super.focusSearch(focused, direction)
    }

    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // When this callback is set, its Boolean fully replaces the default search of descendants,
        // even when it returns false.
        return onRequestFocusInDescendantsListener?.invoke(direction, previouslyFocusedRect) ?:
            super.onRequestFocusInDescendants(direction, previouslyFocusedRect)
    }

    override fun requestChildFocus(child: View?, focused: View?) {
        // Returning true marks the request as handled and skips the default, which would otherwise
        // record the focused child and pass the request up to the parent. Returning false, or
        // leaving the callback unset, keeps the default behaviour.
        if(onRequestChildFocusListener?.invoke(child, focused) != true)
            super.requestChildFocus(child, focused)
    }
}
