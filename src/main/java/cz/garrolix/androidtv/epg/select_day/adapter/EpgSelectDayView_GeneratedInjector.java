/*
 * Declares the hook Hilt's component uses to inject an EpgSelectDayView.
 */
package cz.garrolix.androidtv.epg.select_day.adapter;

public interface EpgSelectDayView_GeneratedInjector {
  void injectEpgSelectDayView(EpgSelectDayView epgSelectDayView);
}
