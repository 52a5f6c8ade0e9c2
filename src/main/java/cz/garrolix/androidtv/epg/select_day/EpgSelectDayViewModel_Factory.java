/*
 * Supplies EpgSelectDayViewModel instances for Dagger. get resolves a TimeInfo from the provider
 * and passes it to newInstance, which calls the view model's constructor.
 */
package cz.garrolix.androidtv.epg.select_day;

import cz.garrolix.android.common.time.TimeInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgSelectDayViewModel_Factory implements Factory<EpgSelectDayViewModel> {
    private final Provider<TimeInfo> timeInfoProvider;

    public EpgSelectDayViewModel_Factory(Provider<TimeInfo> timeInfoProvider) {
        this.timeInfoProvider = timeInfoProvider;
    }

    /**
     * Builds a new view model on every call, because newInstance always invokes the constructor.
     */
    @Override
    public EpgSelectDayViewModel get() {
        return newInstance(timeInfoProvider.get());
    }

    public static EpgSelectDayViewModel_Factory create(Provider<TimeInfo> timeInfoProvider) {
        return new EpgSelectDayViewModel_Factory(timeInfoProvider);
    }

    /**
     * Needs no factory, so it can build the view model from a TimeInfo already in hand.
     */
    public static EpgSelectDayViewModel newInstance(TimeInfo timeInfo) {
        return new EpgSelectDayViewModel(timeInfo);
    }
}
