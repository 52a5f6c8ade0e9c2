/*
 * Supplies a String to Dagger by passing Preferences to ConstantsModule.provideLanguageCode. get()
 * resolves the Preferences provider on each call and stores no result, so every later get() calls
 * the module method again instead of reusing an earlier code.
 */
package cz.garrolix.androidtv.dagger.module;

import cz.garrolix.android.repository.preferences.Preferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ConstantsModule.provideLanguageCode (hand-written in the shape dagger-compiler generates).
 */
public final class ConstantsModule_ProvideLanguageCodeFactory implements Factory<String> {
  private final ConstantsModule module;

  private final Provider<Preferences> preferencesProvider;

  public ConstantsModule_ProvideLanguageCodeFactory(ConstantsModule module, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public String get() {
    return provideLanguageCode(module, preferencesProvider.get());
  }

  public static ConstantsModule_ProvideLanguageCodeFactory create(ConstantsModule module, Provider<Preferences> preferencesProvider) {
    return new ConstantsModule_ProvideLanguageCodeFactory(module, preferencesProvider);
  }

  /**
   * A null String from the module method fails here through checkNotNullFromProvides instead of
   * being injected.
   */
  public static String provideLanguageCode(ConstantsModule instance, Preferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideLanguageCode(preferences));
  }
}
