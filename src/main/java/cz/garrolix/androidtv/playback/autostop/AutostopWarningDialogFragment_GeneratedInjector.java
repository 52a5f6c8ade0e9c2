/*
 * Declares the method a component uses to inject an AutostopWarningDialogFragment's members.
 */
package cz.garrolix.androidtv.playback.autostop;

public interface AutostopWarningDialogFragment_GeneratedInjector {
  void injectAutostopWarningDialogFragment(
      AutostopWarningDialogFragment autostopWarningDialogFragment);
}
