/*
 * Derives a debug-mode flag by passing a DebugModeUtil to
 * PreferencesModule.provideConfDebugModeEnabled. Unlike the neighbouring flag factories, it
 * depends on DebugModeUtil rather than Preferences. get() resolves the util, calls the static
 * method and boxes the primitive boolean; there is no null check because a primitive cannot be
 * null.
 */
package cz.garrolix.androidtv.dagger.module;

import cz.garrolix.androidtv.util.DebugModeUtil;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for PreferencesModule.provideConfDebugModeEnabled (hand-written in the shape dagger-compiler generates).
 */
public final class PreferencesModule_ProvideConfDebugModeEnabledFactory implements Factory<Boolean> {
  private final PreferencesModule module;

  /**
   * Asked again on each get(), so the flag is computed anew every time.
   */
  private final Provider<DebugModeUtil> debugModeUtilProvider;

  public PreferencesModule_ProvideConfDebugModeEnabledFactory(PreferencesModule module, Provider<DebugModeUtil> debugModeUtilProvider) {
    this.module = module;
    this.debugModeUtilProvider = debugModeUtilProvider;
  }

  @Override
  public Boolean get() {
    return provideConfDebugModeEnabled(module, debugModeUtilProvider.get());
  }

  public static PreferencesModule_ProvideConfDebugModeEnabledFactory create(PreferencesModule module, Provider<DebugModeUtil> debugModeUtilProvider) {
    return new PreferencesModule_ProvideConfDebugModeEnabledFactory(module, debugModeUtilProvider);
  }

  public static boolean provideConfDebugModeEnabled(PreferencesModule instance, DebugModeUtil debugModeUtil) {
    return instance.provideConfDebugModeEnabled(debugModeUtil);
  }
}
