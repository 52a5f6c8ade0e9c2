/*
 * Declares the hook through which an injection component fills in an EpgSelectDayDialogFragment's
 * fields.
 */
package cz.garrolix.androidtv.epg.select_day;

public interface EpgSelectDayDialogFragment_GeneratedInjector {
    void injectEpgSelectDayDialogFragment(EpgSelectDayDialogFragment epgSelectDayDialogFragment);
}
