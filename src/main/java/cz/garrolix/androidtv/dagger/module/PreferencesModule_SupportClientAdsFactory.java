/*
 * Supplies a Boolean by passing the Capabilities from its provider to
 * PreferencesModule.supportClientAds. Capabilities are fetched on every get(), so the answer
 * reflects whatever that provider currently returns.
 */
package cz.garrolix.androidtv.dagger.module;

import cz.garrolix.androidapi.model.Capabilities;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesModule_SupportClientAdsFactory implements Factory<Boolean> {
  private final PreferencesModule module;

  private final Provider<Capabilities> capabilitiesProvider;

  public PreferencesModule_SupportClientAdsFactory(PreferencesModule module,
      Provider<Capabilities> capabilitiesProvider) {
    this.module = module;
    this.capabilitiesProvider = capabilitiesProvider;
  }

  @Override
  public Boolean get() {
    return supportClientAds(module, capabilitiesProvider.get());
  }

  public static PreferencesModule_SupportClientAdsFactory create(PreferencesModule module,
      Provider<Capabilities> capabilitiesProvider) {
    return new PreferencesModule_SupportClientAdsFactory(module, capabilitiesProvider);
  }

  public static boolean supportClientAds(PreferencesModule instance,
      Capabilities capabilities) {
    // The primitive boolean result is boxed by get() and so is never null, which is why no
    // not-null check is needed.
    return instance.supportClientAds(capabilities);
  }
}
