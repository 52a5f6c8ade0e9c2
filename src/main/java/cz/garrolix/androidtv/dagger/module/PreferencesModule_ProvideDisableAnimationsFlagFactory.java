/*
 * Supplies an animation flag that PreferencesModule.provideDisableAnimationsFlag computes from
 * Preferences on every get(). The static method returns a primitive boolean, which get() boxes;
 * there is no null check because the value cannot be null.
 */
package cz.garrolix.androidtv.dagger.module;

import cz.garrolix.android.repository.preferences.Preferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for PreferencesModule.provideDisableAnimationsFlag (hand-written in the shape dagger-compiler generates).
 */
public final class PreferencesModule_ProvideDisableAnimationsFlagFactory implements Factory<Boolean> {
  private final PreferencesModule module;

  /**
   * Fetched in get(), not at construction.
   */
  private final Provider<Preferences> preferencesProvider;

  public PreferencesModule_ProvideDisableAnimationsFlagFactory(PreferencesModule module, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Boolean get() {
    return provideDisableAnimationsFlag(module, preferencesProvider.get());
  }

  public static PreferencesModule_ProvideDisableAnimationsFlagFactory create(PreferencesModule module, Provider<Preferences> preferencesProvider) {
    return new PreferencesModule_ProvideDisableAnimationsFlagFactory(module, preferencesProvider);
  }

  /**
   * Takes Preferences, whereas provideDisableAnimationsByDefault takes none; the two flags come
   * from separate module methods and are not combined here.
   */
  public static boolean provideDisableAnimationsFlag(PreferencesModule instance, Preferences preferences) {
    return instance.provideDisableAnimationsFlag(preferences);
  }
}
