/*
 * Sets the timeInfo field of an EpgSelectDayDialogFragment from a TimeInfo provider. The provider
 * is resolved again on every injectMembers call.
 */
package cz.garrolix.androidtv.epg.select_day;

import cz.garrolix.android.common.time.TimeInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpgSelectDayDialogFragment_MembersInjector implements MembersInjector<EpgSelectDayDialogFragment> {
    private final Provider<TimeInfo> timeInfoProvider;

    public EpgSelectDayDialogFragment_MembersInjector(Provider<TimeInfo> timeInfoProvider) {
        this.timeInfoProvider = timeInfoProvider;
    }

    /**
     * Static entry point that wraps the provider in a new injector each time it is called.
     */
    public static MembersInjector<EpgSelectDayDialogFragment> create(
            Provider<TimeInfo> timeInfoProvider) {
        return new EpgSelectDayDialogFragment_MembersInjector(timeInfoProvider);
    }

    @Override
    public void injectMembers(EpgSelectDayDialogFragment instance) {
        injectTimeInfo(instance, timeInfoProvider.get());
    }

    /**
     * A plain assignment with no check on the value; the field must not be private for this write
     * from another class to compile.
     */
    public static void injectTimeInfo(EpgSelectDayDialogFragment instance, TimeInfo timeInfo) {
        instance.timeInfo = timeInfo;
    }
}
