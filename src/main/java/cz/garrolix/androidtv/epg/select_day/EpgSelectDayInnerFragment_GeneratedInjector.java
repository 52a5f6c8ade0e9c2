/*
 * Declares the hook through which an injection component fills in an EpgSelectDayInnerFragment's
 * fields.
 */
package cz.garrolix.androidtv.epg.select_day;

public interface EpgSelectDayInnerFragment_GeneratedInjector {
    void injectEpgSelectDayInnerFragment(EpgSelectDayInnerFragment epgSelectDayInnerFragment);
}
