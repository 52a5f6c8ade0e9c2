/*
 * Fills four fields of a ProgramView from four Providers that are stored when the injector is
 * built. injectMembers calls get() on each Provider once per call, in a fixed order, and passes
 * each value to a static setter that assigns the view's field directly. create and the constructor
 * only store the Providers, so nothing is resolved until injection runs.
 */
package cz.garrolix.androidtv.channel.list.item;

import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.android.entities.playable.PlayableFactory;
import cz.garrolix.androidtv.component.card.ShadowOverlayUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramView_MembersInjector implements MembersInjector<ProgramView> {
  private final Provider<PinInfo> pinInfoProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider;

  private final Provider<PlayableFactory> playableFactoryProvider;

  /**
   * Stores the Providers without invoking them; parameter order is the same as in create.
   */
  public ProgramView_MembersInjector(Provider<PinInfo> pinInfoProvider,
      Provider<TimeInfo> timeInfoProvider,
      Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider,
      Provider<PlayableFactory> playableFactoryProvider) {
    this.pinInfoProvider = pinInfoProvider;
    this.timeInfoProvider = timeInfoProvider;
    this.shadowOverlayUtilsProvider = shadowOverlayUtilsProvider;
    this.playableFactoryProvider = playableFactoryProvider;
  }

  public static MembersInjector<ProgramView> create(Provider<PinInfo> pinInfoProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider,
      Provider<PlayableFactory> playableFactoryProvider) {
    return new ProgramView_MembersInjector(pinInfoProvider, timeInfoProvider, shadowOverlayUtilsProvider, playableFactoryProvider);
  }

  /**
   * Every call takes fresh get() results, so whether views share an instance depends on each
   * binding's scope.
   */
  @Override
  public void injectMembers(ProgramView instance) {
    // A Provider that throws stops the sequence, leaving the fields already set in place and the
    // later ones unset.
    injectPinInfo(instance, pinInfoProvider.get());
    injectTimeInfo(instance, timeInfoProvider.get());
    injectShadowOverlayUtils(instance, shadowOverlayUtilsProvider.get());
    injectPlayableFactory(instance, playableFactoryProvider.get());
  }

  /**
   * Static and without a null check, so a single field can be set directly, and a null is stored
   * as given.
   */
  public static void injectPinInfo(ProgramView instance, PinInfo pinInfo) {
    instance.pinInfo = pinInfo;
  }

  public static void injectTimeInfo(ProgramView instance, TimeInfo timeInfo) {
    instance.timeInfo = timeInfo;
  }

  public static void injectShadowOverlayUtils(ProgramView instance,
      ShadowOverlayUtils shadowOverlayUtils) {
    instance.shadowOverlayUtils = shadowOverlayUtils;
  }

  public static void injectPlayableFactory(ProgramView instance, PlayableFactory playableFactory) {
    instance.playableFactory = playableFactory;
  }
}
