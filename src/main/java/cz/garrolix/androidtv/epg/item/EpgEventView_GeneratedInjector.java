/*
 * Declares the hook through which an injection component fills in an EpgEventView's fields.
 */
package cz.garrolix.androidtv.epg.item;

public interface EpgEventView_GeneratedInjector {
    void injectEpgEventView(EpgEventView epgEventView);
}
