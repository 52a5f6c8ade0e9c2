/*
 * Provides a fixed subtitle style with white text, a transparent background and bottom-center
 * placement, where only the text size comes from the caller. Because the background is always
 * transparent, the edge getters always yield type 2 with a black edge color.
 */
package cz.garrolix.androidtv.playback.subtitle

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import cz.garrolix.android.common.media.subtitles.SubtitleStyleable
import cz.garrolix.android.common.util.dpToPxInt
import cz.garrolix.androidtv.R

class SubtitleStyleableSettingsImpl(
        private val context: Context,
        private val textSizeSp: Int
): SubtitleStyleable {

    override val textColor: Int
        get() = SubtitleTextColor.WHITE.color

    /**
     * The value is passed through unchanged, whereas the preference-backed style returns a
     * dimension resource id.
     */
    override val textSize: Int
        get() = textSizeSp

    override val backgroundColor: Int
        get() = SubtitleBackgroundColor.TRANSPARENT.color

    override val position: Float
        get() = SubtitlePosition.BOTTOM_CENTER.fraction

    // Edge type 2 on a transparent background, otherwise none (0)
    override val fontEdgeType: Int
        get() = if (backgroundColor == SubtitleBackgroundColor.TRANSPARENT.color) 2 else 0

    @get:ColorInt
    override val fontEdgeColor: Int
        get() = if (backgroundColor == SubtitleBackgroundColor.TRANSPARENT.color) ContextCompat.getColor(context, R.color.black) else Color.TRANSPARENT

    /**
     * 28 dp is converted to pixels through the dpToPxInt extension.
     */
    @get:Px
    override val offsetPadding: Int
        get() = 28.dpToPxInt
}
