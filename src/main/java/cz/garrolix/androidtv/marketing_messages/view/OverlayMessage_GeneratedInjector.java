/*
 * Declares the entry point that injects fields into an OverlayMessage view.
 */
package cz.garrolix.androidtv.marketing_messages.view;

public interface OverlayMessage_GeneratedInjector {
  void injectOverlayMessage(OverlayMessage overlayMessage);
}
