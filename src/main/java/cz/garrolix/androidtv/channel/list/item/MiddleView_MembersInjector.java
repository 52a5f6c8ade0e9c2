/*
 * Fills five fields of a MiddleView from five Providers that are stored when the injector is
 * built. The constructor and create only keep the Providers. injectMembers then calls get() on
 * each Provider once per call, in a fixed order, and passes each value to a static setter that
 * writes the view's field directly. The setters can also be called on their own to assign a single
 * field.
 */
package cz.garrolix.androidtv.channel.list.item;

import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.android.entities.playable.PlayableFactory;
import cz.garrolix.android.repository.channel.ChannelPositions;
import cz.garrolix.androidtv.component.card.ShadowOverlayUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MiddleView_MembersInjector implements MembersInjector<MiddleView> {
  /**
   * Each Provider is read only inside injectMembers and is never replaced after construction.
   */
  private final Provider<PinInfo> pinInfoProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider;

  private final Provider<PlayableFactory> playableFactoryProvider;

  private final Provider<ChannelPositions> channelPositionsProvider;

  public MiddleView_MembersInjector(Provider<PinInfo> pinInfoProvider,
      Provider<TimeInfo> timeInfoProvider,
      Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider,
      Provider<PlayableFactory> playableFactoryProvider,
      Provider<ChannelPositions> channelPositionsProvider) {
    this.pinInfoProvider = pinInfoProvider;
    this.timeInfoProvider = timeInfoProvider;
    this.shadowOverlayUtilsProvider = shadowOverlayUtilsProvider;
    this.playableFactoryProvider = playableFactoryProvider;
    this.channelPositionsProvider = channelPositionsProvider;
  }

  /**
   * Returns a new injector on every call; argument order matches the constructor.
   */
  public static MembersInjector<MiddleView> create(Provider<PinInfo> pinInfoProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider,
      Provider<PlayableFactory> playableFactoryProvider,
      Provider<ChannelPositions> channelPositionsProvider) {
    return new MiddleView_MembersInjector(pinInfoProvider, timeInfoProvider, shadowOverlayUtilsProvider, playableFactoryProvider, channelPositionsProvider);
  }

  /**
   * Because every call asks each Provider again, injecting the same view twice may give it new
   * instances unless the binding is scoped.
   */
  @Override
  public void injectMembers(MiddleView instance) {
    // Fields are assigned one at a time in this order. If a Provider throws, the fields set before
    // it stay assigned and the later ones are left untouched.
    injectPinInfo(instance, pinInfoProvider.get());
    injectTimeInfo(instance, timeInfoProvider.get());
    injectShadowOverlayUtils(instance, shadowOverlayUtilsProvider.get());
    injectPlayableFactory(instance, playableFactoryProvider.get());
    injectChannelPositions(instance, channelPositionsProvider.get());
  }

  /**
   * Direct assignment with no null check, so the field must be accessible from this package and a
   * null argument is stored as is.
   */
  public static void injectPinInfo(MiddleView instance, PinInfo pinInfo) {
    instance.pinInfo = pinInfo;
  }

  public static void injectTimeInfo(MiddleView instance, TimeInfo timeInfo) {
    instance.timeInfo = timeInfo;
  }

  public static void injectShadowOverlayUtils(MiddleView instance,
      ShadowOverlayUtils shadowOverlayUtils) {
    instance.shadowOverlayUtils = shadowOverlayUtils;
  }

  public static void injectPlayableFactory(MiddleView instance, PlayableFactory playableFactory) {
    instance.playableFactory = playableFactory;
  }

  /**
   * ChannelPositions is injected here and in ChannelView but not in ProgramView, so only those two
   * views have that field filled.
   */
  public static void injectChannelPositions(MiddleView instance,
      ChannelPositions channelPositions) {
    instance.channelPositions = channelPositions;
  }
}
