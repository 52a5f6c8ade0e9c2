/*
 * Lists the subtitle text color choices as color resource ids; declaration order matters because
 * SubtitleStyleableImpl indexes entries by the stored preference value.
 */
package cz.garrolix.androidtv.playback.subtitle

import androidx.annotation.ColorRes
import cz.garrolix.androidtv.R

enum class SubtitleTextColor(@ColorRes val color: Int) {
    BLACK(R.color.player_subtitles_text_black),
    WHITE(R.color.player_subtitles_text_white),
    RED(R.color.player_subtitles_text_red),
    YELLOW(R.color.player_subtitles_text_yellow),
    GREEN(R.color.player_subtitles_text_green),
    BLUE(R.color.player_subtitles_text_blue)
}
