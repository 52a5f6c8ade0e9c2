/*
 * Supplies subtitle styling that is read from preferences on every access. Each getter turns a
 * stored preference number into an enum index and returns that entry's resource id or fraction.
 * The edge type and edge color are derived from the resolved background, so they follow the
 * background preference without being stored separately.
 */
package cz.garrolix.androidtv.playback.subtitle

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import cz.garrolix.android.common.media.subtitles.SubtitleStyleable
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.androidtv.R
import dagger.Reusable
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@Reusable
class SubtitleStyleableImpl @Inject constructor(
        @ApplicationContext private val appContext: Context,
        private val preferences: Preferences
): SubtitleStyleable {

    /**
     * The stored value must be a valid ordinal, 0 to 5 here; for example, 1 yields WHITE's
     * resource id.
     */
    override val textColor: Int
        get() = SubtitleTextColor.entries[preferences.subtitlesColor.toInt()].color

    override val textSize: Int
        get() = SubtitleTextSize.entries[preferences.subtitlesTextSize.toInt()].sizeSp

    override val backgroundColor: Int
        get() = SubtitleBackgroundColor.entries[preferences.subtitlesBackgroundColor.toInt()].color

    override val position: Float
        get() = SubtitlePosition.entries[preferences.subtitlesPosition.toInt()].fraction

    // Edge type 2 on a transparent background, otherwise none (0)
    override val fontEdgeType: Int
        get() = if (backgroundColor == SubtitleBackgroundColor.TRANSPARENT.color) 2 else 0

    /**
     * This compares resource ids, not resolved colors, and gives a black edge only over the
     * transparent background.
     */
    @get:ColorInt
    override val fontEdgeColor: Int
        get() = if (backgroundColor == SubtitleBackgroundColor.TRANSPARENT.color) ContextCompat.getColor(appContext, R.color.black) else Color.TRANSPARENT

    /**
     * No extra offset is applied, unlike the settings style's 28 dp.
     */
    override val offsetPadding: Int
        get() = 0
}
