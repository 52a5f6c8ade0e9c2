/*
 * Declares the hook through which an injection component fills in an EpgDayView's fields.
 */
package cz.garrolix.androidtv.epg.item;

public interface EpgDayView_GeneratedInjector {
    void injectEpgDayView(EpgDayView epgDayView);
}
