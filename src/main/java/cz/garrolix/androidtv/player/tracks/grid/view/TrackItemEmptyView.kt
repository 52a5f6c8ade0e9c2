/*
 * Inflates the empty-track layout into itself and, whichever constructor is used, marks itself
 * non-focusable so D-pad focus passes over it in the grid.
 */
package cz.garrolix.androidtv.player.tracks.grid.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cz.garrolix.androidtv.databinding.ItemTrackEmptyBinding

class TrackItemEmptyView : FrameLayout {

    /**
     * With attachToParent true, the layout becomes this frame's child; the initializer runs before
     * any constructor body.
     */
    private val binding = ItemTrackEmptyBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context) {
        isFocusable = false
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isFocusable = false
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        isFocusable = false
    }
}
