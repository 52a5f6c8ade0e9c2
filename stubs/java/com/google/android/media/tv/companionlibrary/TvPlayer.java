// A stand-in for the Android TV Input Framework companion library (com.google.android.media.tv.companionlibrary), which no registry serves.
package com.google.android.media.tv.companionlibrary;

import android.media.PlaybackParams;
import android.view.Surface;

/** The player a BaseTvInputService.Session drives: the framework's surface, volume and time-shift calls go to it. */
public interface TvPlayer {

    /** Told when playback starts or pauses. */
    abstract class Callback {
        public void onStarted() {
        }

        public void onPaused() {
        }
    }

    long getDuration();

    long getCurrentPosition();

    void play();

    void pause();

    void seekTo(long position);

    void setPlaybackParams(PlaybackParams params);

    void setSurface(Surface surface);

    void setVolume(float volume);

    void registerCallback(Callback callback);

    void unregisterCallback(Callback callback);
}
