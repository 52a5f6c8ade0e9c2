/*
 * Pairs an optional playback with a seek direction, where NONE means no direction.
 */
package cz.garrolix.androidtv.player

import cz.garrolix.android.common.media.model.Playback

class SeekPlaybackInfo(val playback: Playback?, val direction: Direction) {
    enum class Direction {
        NEXT,
        PREVIOUS,
        NONE
    }
}
