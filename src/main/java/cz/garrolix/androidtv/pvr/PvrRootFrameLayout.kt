package cz.garrolix.androidtv.pvr

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class PvrRootFrameLayout : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    /**
     * Super defers to FrameLayout's normal search; Value forces a result, where a null view blocks
     * the move.
     */
    sealed class FocusSearch {
        class Super: FocusSearch()
        class Value(val view: View?): FocusSearch()
    }
    /**
     * If view contains focused view and direction is not in the same direction with different focused view, correct view is returned. If there is no implementation for such case, typically [FocusSearch.Super] is returned.
     */
    var onFocusSearch: ((focused: View?, direction: Int) -> FocusSearch)? = null

    /**
     * With no callback set, the result is null rather than the default search, so focus cannot
     * leave this layout until onFocusSearch is assigned.
     */
    override fun focusSearch(focused: View?, direction: Int): View? =
        when(val search = onFocusSearch?.invoke(focused, direction)) {
            is FocusSearch.Value -> search.view
            is FocusSearch.Super -> super.focusSearch(focused, direction)
            else -> null
        }

}
