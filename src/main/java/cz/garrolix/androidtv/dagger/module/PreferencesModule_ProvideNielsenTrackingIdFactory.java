/*
 * Supplies the Nielsen tracking ID string from a PreferencesModule instance. Both get() and the
 * static provideNielsenTrackingId call the module again on every request, with no caching. A null
 * result is rejected with a NullPointerException by checkNotNullFromProvides.
 */
package cz.garrolix.androidtv.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for PreferencesModule.provideNielsenTrackingId (hand-written in the shape dagger-compiler generates).
 */
public final class PreferencesModule_ProvideNielsenTrackingIdFactory implements Factory<String> {
  private final PreferencesModule module;

  public PreferencesModule_ProvideNielsenTrackingIdFactory(PreferencesModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideNielsenTrackingId(module);
  }

  public static PreferencesModule_ProvideNielsenTrackingIdFactory create(PreferencesModule module) {
    return new PreferencesModule_ProvideNielsenTrackingIdFactory(module);
  }

  public static String provideNielsenTrackingId(PreferencesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNielsenTrackingId());
  }
}
