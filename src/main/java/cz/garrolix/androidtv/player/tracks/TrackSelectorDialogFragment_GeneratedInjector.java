/*
 * Interface with one method that injects dependencies into a TrackSelectorDialogFragment.
 */
package cz.garrolix.androidtv.player.tracks;

public interface TrackSelectorDialogFragment_GeneratedInjector {
  void injectTrackSelectorDialogFragment(TrackSelectorDialogFragment trackSelectorDialogFragment);
}
