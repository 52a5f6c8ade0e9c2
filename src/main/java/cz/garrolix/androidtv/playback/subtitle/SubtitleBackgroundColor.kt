/*
 * Lists the subtitle background choices, each holding a color resource id; declaration order is
 * the index stored in preferences.
 */
package cz.garrolix.androidtv.playback.subtitle

import androidx.annotation.ColorRes
import cz.garrolix.androidtv.R

enum class SubtitleBackgroundColor(@ColorRes val color: Int) {
    TRANSPARENT(R.color.player_subtitles_background_transparent),
    SEMI_TRANSPARENT(R.color.player_subtitles_background_semi_transparent),
    BLACK(R.color.player_subtitles_background_black),
    WHITE(R.color.player_subtitles_background_white)
}
