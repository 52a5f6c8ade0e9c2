/*
 * Supplies a default animation flag from PreferencesModule.provideDisableAnimationsByDefault,
 * which takes no inputs. get() calls the static method and boxes its primitive boolean, so false
 * becomes Boolean.FALSE; no null check is needed.
 */
package cz.garrolix.androidtv.dagger.module;

import dagger.internal.Factory;

/**
 * Dagger factory for PreferencesModule.provideDisableAnimationsByDefault (hand-written in the shape dagger-compiler generates).
 */
public final class PreferencesModule_ProvideDisableAnimationsByDefaultFactory implements Factory<Boolean> {
  private final PreferencesModule module;

  public PreferencesModule_ProvideDisableAnimationsByDefaultFactory(PreferencesModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideDisableAnimationsByDefault(module);
  }

  public static PreferencesModule_ProvideDisableAnimationsByDefaultFactory create(PreferencesModule module) {
    return new PreferencesModule_ProvideDisableAnimationsByDefaultFactory(module);
  }

  /**
   * Unlike the Preferences-based animation flag factory, this one reads nothing from Preferences.
   */
  public static boolean provideDisableAnimationsByDefault(PreferencesModule instance) {
    return instance.provideDisableAnimationsByDefault();
  }
}
