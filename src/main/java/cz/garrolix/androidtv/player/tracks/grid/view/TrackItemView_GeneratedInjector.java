/*
 * Interface with one method that injects dependencies into a TrackItemView.
 */
package cz.garrolix.androidtv.player.tracks.grid.view;

public interface TrackItemView_GeneratedInjector {
  void injectTrackItemView(TrackItemView trackItemView);
}
