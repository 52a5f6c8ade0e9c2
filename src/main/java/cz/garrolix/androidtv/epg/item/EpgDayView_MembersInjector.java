/*
 * Fills an EpgDayView's timeInfo and stringProvider fields from two providers passed to the
 * constructor. injectMembers resolves each provider once per call and hands the value to the
 * matching static setter. Each setter can also be called alone to set a single field.
 */
package cz.garrolix.androidtv.epg.item;

import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpgDayView_MembersInjector implements MembersInjector<EpgDayView> {
    private final Provider<TimeInfo> timeInfoProvider;

    private final Provider<StringProvider> stringProvider;

    public EpgDayView_MembersInjector(Provider<TimeInfo> timeInfoProvider,
                                      Provider<StringProvider> stringProvider) {
        this.timeInfoProvider = timeInfoProvider;
        this.stringProvider = stringProvider;
    }

    public static MembersInjector<EpgDayView> create(Provider<TimeInfo> timeInfoProvider,
                                                     Provider<StringProvider> stringProvider) {
        return new EpgDayView_MembersInjector(timeInfoProvider, stringProvider);
    }

    /**
     * timeInfo is set before stringProvider, and both providers are resolved again each time this
     * runs.
     */
    @Override
    public void injectMembers(EpgDayView instance) {
        injectTimeInfo(instance, timeInfoProvider.get());
        injectStringProvider(instance, stringProvider.get());
    }

    /**
     * Assigns the view's field directly and replaces any earlier value, so the field must be
     * visible to this package and cannot be private.
     */
    public static void injectTimeInfo(EpgDayView instance, TimeInfo timeInfo) {
        instance.timeInfo = timeInfo;
    }

    /**
     * Like injectTimeInfo, this is a plain assignment with no check on the value passed in.
     */
    public static void injectStringProvider(EpgDayView instance, StringProvider stringProvider) {
        instance.stringProvider = stringProvider;
    }
}
