/*
 * Declares the method a component uses to inject a PlaybackFragment's members.
 */
package cz.garrolix.androidtv.playback;

public interface PlaybackFragment_GeneratedInjector {
  void injectPlaybackFragment(PlaybackFragment playbackFragment);
}
