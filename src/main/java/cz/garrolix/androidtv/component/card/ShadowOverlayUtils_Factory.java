/*
 * Builds ShadowOverlayUtils objects for Dagger from providers of StringProvider, TimeInfo and
 * PlayableFactory. get() resolves all three and forwards them to newInstance, which calls the
 * constructor. The static create builds the factory itself, and newInstance can build a
 * ShadowOverlayUtils from values already in hand.
 */
package cz.garrolix.androidtv.component.card;

import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.entities.playable.PlayableFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShadowOverlayUtils_Factory implements Factory<ShadowOverlayUtils> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<PlayableFactory> playableFactoryProvider;

  public ShadowOverlayUtils_Factory(Provider<StringProvider> stringProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<PlayableFactory> playableFactoryProvider) {
    this.stringProvider = stringProvider;
    this.timeInfoProvider = timeInfoProvider;
    this.playableFactoryProvider = playableFactoryProvider;
  }

  @Override
  public ShadowOverlayUtils get() {
    return newInstance(stringProvider.get(), timeInfoProvider.get(), playableFactoryProvider.get());
  }

  /**
   * Static counterpart of the constructor; it stores the providers without calling get() on any of
   * them.
   */
  public static ShadowOverlayUtils_Factory create(Provider<StringProvider> stringProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<PlayableFactory> playableFactoryProvider) {
    return new ShadowOverlayUtils_Factory(stringProvider, timeInfoProvider, playableFactoryProvider);
  }

  /**
   * Parameter order here differs from CardUtils_Factory.newInstance, with StringProvider first,
   * and follows the ShadowOverlayUtils constructor.
   */
  public static ShadowOverlayUtils newInstance(StringProvider stringProvider, TimeInfo timeInfo,
      PlayableFactory playableFactory) {
    return new ShadowOverlayUtils(stringProvider, timeInfo, playableFactory);
  }
}
