/*
 * Interface with one method that injects dependencies into a TrackFragment.
 */
package cz.garrolix.androidtv.player.tracks.fragments;

public interface TrackFragment_GeneratedInjector {
  void injectTrackFragment(TrackFragment trackFragment);
}
