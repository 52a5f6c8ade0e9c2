/*
 * Supplies a StringProvider by giving AndroidModule providers for FakeStringProviderImpl and
 * StringProviderImpl, together with a resolved Preferences instance. Preferences is fetched on
 * every get() before the module runs. The two implementation providers are passed through
 * untouched, so the module can choose between them using the preferences, and the factory builds
 * neither.
 */
package cz.garrolix.androidtv.dagger.module;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.android.repository.translations.FakeStringProviderImpl;
import cz.garrolix.android.repository.translations.StringProviderImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideStringProviderFactory implements Factory<StringProvider> {
  private final AndroidModule module;

  private final Provider<FakeStringProviderImpl> fakeStringProvider;

  private final Provider<StringProviderImpl> stringProvider;

  /**
   * Unlike the other two providers, this one is resolved eagerly in get(), so a failure while
   * building Preferences surfaces before the module is called.
   */
  private final Provider<Preferences> preferencesProvider;

  public AndroidModule_ProvideStringProviderFactory(AndroidModule module,
      Provider<FakeStringProviderImpl> fakeStringProvider,
      Provider<StringProviderImpl> stringProvider, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.fakeStringProvider = fakeStringProvider;
    this.stringProvider = stringProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StringProvider get() {
    return provideStringProvider(module, fakeStringProvider, stringProvider, preferencesProvider.get());
  }

  public static AndroidModule_ProvideStringProviderFactory create(AndroidModule module,
      Provider<FakeStringProviderImpl> fakeStringProvider,
      Provider<StringProviderImpl> stringProvider, Provider<Preferences> preferencesProvider) {
    return new AndroidModule_ProvideStringProviderFactory(module, fakeStringProvider, stringProvider, preferencesProvider);
  }

  public static StringProvider provideStringProvider(AndroidModule instance,
      Provider<FakeStringProviderImpl> fakeStringProvider,
      Provider<StringProviderImpl> stringProvider, Preferences preferences) {
    // A null result from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideStringProvider(fakeStringProvider, stringProvider, preferences));
  }
}
