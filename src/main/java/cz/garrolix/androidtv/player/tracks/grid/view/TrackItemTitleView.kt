/*
 * Non-focusable header row of the track grid: inflates the title layout into itself and puts a
 * TrackTitle's text into its title view on bind.
 */
package cz.garrolix.androidtv.player.tracks.grid.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cz.garrolix.android.common.media.model.TrackTitle
import cz.garrolix.androidtv.databinding.ItemTrackTitleBinding

class TrackItemTitleView : FrameLayout {

    private val binding = ItemTrackTitleBinding.inflate(LayoutInflater.from(context), this, true)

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

    /**
     * Safe to call again on a reused view; each call overwrites the previous text.
     */
    fun bind(trackTitle: TrackTitle) {
        binding.title.text = trackTitle.title
    }
}
