/*
 * Lists the subtitle text size choices; each sizeSp holds a dimension resource id, and declaration
 * order gives the stored preference index.
 */
package cz.garrolix.androidtv.playback.subtitle

import androidx.annotation.DimenRes
import cz.garrolix.androidtv.R

enum class SubtitleTextSize(@DimenRes val sizeSp: Int) {
    SMALL(R.dimen.player_subtitles_small),
    MEDIUM(R.dimen.player_subtitles_medium),
    LARGE(R.dimen.player_subtitles_large),
    XXL(R.dimen.player_subtitles_xxl)
}
