/*
 * Fills five fields of an EpgEventView, namely viewport, playableFactory, timeInfo, pinInfo and
 * convertUtil, from providers given to the constructor. injectMembers calls each provider once and
 * passes the result to the matching static setter, in the order viewport, playableFactory,
 * timeInfo, pinInfo, convertUtil. Each setter is a plain field assignment and can be used alone,
 * for example to set one dependency by hand.
 */
package cz.garrolix.androidtv.epg.item;

import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.android.entities.playable.PlayableFactory;
import cz.garrolix.androidtv.epg.adapter.EpgViewport;
import cz.garrolix.androidtv.util.ConvertUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpgEventView_MembersInjector implements MembersInjector<EpgEventView> {
    /**
     * Each field holds a provider rather than a value, so nothing is resolved until injectMembers
     * runs.
     */
    private final Provider<EpgViewport> viewportProvider;

    private final Provider<PlayableFactory> playableFactoryProvider;

    private final Provider<TimeInfo> timeInfoProvider;

    private final Provider<PinInfo> pinInfoProvider;

    private final Provider<ConvertUtil> convertUtilProvider;

    /**
     * Every parameter has a distinct type, so passing the providers in the wrong order does not
     * compile; create forwards its arguments in this same order.
     */
    public EpgEventView_MembersInjector(Provider<EpgViewport> viewportProvider,
                                        Provider<PlayableFactory> playableFactoryProvider,
                                        Provider<TimeInfo> timeInfoProvider,
                                        Provider<PinInfo> pinInfoProvider,
                                        Provider<ConvertUtil> convertUtilProvider) {
        this.viewportProvider = viewportProvider;
        this.playableFactoryProvider = playableFactoryProvider;
        this.timeInfoProvider = timeInfoProvider;
        this.pinInfoProvider = pinInfoProvider;
        this.convertUtilProvider = convertUtilProvider;
    }

    public static MembersInjector<EpgEventView> create(Provider<EpgViewport> viewportProvider,
                                                       Provider<PlayableFactory> playableFactoryProvider,
                                                       Provider<TimeInfo> timeInfoProvider,
                                                       Provider<PinInfo> pinInfoProvider,
                                                       Provider<ConvertUtil> convertUtilProvider) {
        return new EpgEventView_MembersInjector(viewportProvider, playableFactoryProvider, timeInfoProvider, pinInfoProvider, convertUtilProvider);
    }

    /**
     * Each call resolves every provider again, so injecting the same view twice may hand it
     * different objects, depending on how each provider is bound.
     */
    @Override
    public void injectMembers(EpgEventView instance) {
        injectViewport(instance, viewportProvider.get());
        injectPlayableFactory(instance, playableFactoryProvider.get());
        injectTimeInfo(instance, timeInfoProvider.get());
        injectPinInfo(instance, pinInfoProvider.get());
        injectConvertUtil(instance, convertUtilProvider.get());
    }

    /**
     * Writes the view's field directly, so it must be visible to this package and cannot be
     * private; any earlier value is replaced.
     */
    public static void injectViewport(EpgEventView instance, EpgViewport viewport) {
        instance.viewport = viewport;
    }

    /**
     * Same plain assignment as the other setters, with no check on the value.
     */
    public static void injectPlayableFactory(EpgEventView instance,
                                             PlayableFactory playableFactory) {
        instance.playableFactory = playableFactory;
    }

    public static void injectTimeInfo(EpgEventView instance, TimeInfo timeInfo) {
        instance.timeInfo = timeInfo;
    }

    /**
     * Stores the PinInfo on the view as-is; the view reads it later through its own code.
     */
    public static void injectPinInfo(EpgEventView instance, PinInfo pinInfo) {
        instance.pinInfo = pinInfo;
    }

    /**
     * The last setter called by injectMembers, so convertUtil is the final field to be set.
     */
    public static void injectConvertUtil(EpgEventView instance, ConvertUtil convertUtil) {
        instance.convertUtil = convertUtil;
    }
}
