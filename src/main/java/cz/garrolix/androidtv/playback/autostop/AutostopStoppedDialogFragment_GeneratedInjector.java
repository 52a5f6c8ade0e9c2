/*
 * Declares the method a component uses to inject an AutostopStoppedDialogFragment's members.
 */
package cz.garrolix.androidtv.playback.autostop;

public interface AutostopStoppedDialogFragment_GeneratedInjector {
  void injectAutostopStoppedDialogFragment(
      AutostopStoppedDialogFragment autostopStoppedDialogFragment);
}
