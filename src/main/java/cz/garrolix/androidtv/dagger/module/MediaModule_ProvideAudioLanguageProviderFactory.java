/*
 * Supplies an AudioLanguageProvider by asking a Preferences provider for its current value and
 * passing it to MediaModule.provideAudioLanguageProvider. get() resolves the dependency and
 * delegates to the static method. That method rejects a null result, so the component path and
 * direct static callers share one null check.
 */
package cz.garrolix.androidtv.dagger.module;

import cz.garrolix.android.common.media.AudioLanguageProvider;
import cz.garrolix.android.repository.preferences.Preferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for MediaModule.provideAudioLanguageProvider (hand-written in the shape dagger-compiler generates).
 */
public final class MediaModule_ProvideAudioLanguageProviderFactory implements Factory<AudioLanguageProvider> {
  private final MediaModule module;

  /**
   * Queried again on each get() and never cached here.
   */
  private final Provider<Preferences> preferencesProvider;

  public MediaModule_ProvideAudioLanguageProviderFactory(MediaModule module, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AudioLanguageProvider get() {
    return provideAudioLanguageProvider(module, preferencesProvider.get());
  }

  public static MediaModule_ProvideAudioLanguageProviderFactory create(MediaModule module, Provider<Preferences> preferencesProvider) {
    return new MediaModule_ProvideAudioLanguageProviderFactory(module, preferencesProvider);
  }

  /**
   * Throws NullPointerException if the module method returns null, rather than handing null on to
   * injection sites.
   */
  public static AudioLanguageProvider provideAudioLanguageProvider(MediaModule instance, Preferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideAudioLanguageProvider(preferences));
  }
}
