/*
 * Declares the hook through which an EpgCalendarDialogFragment has its dependencies injected.
 */
package cz.garrolix.androidtv.epg.calendar;

public interface EpgCalendarDialogFragment_GeneratedInjector {
  void injectEpgCalendarDialogFragment(EpgCalendarDialogFragment epgCalendarDialogFragment);
}
