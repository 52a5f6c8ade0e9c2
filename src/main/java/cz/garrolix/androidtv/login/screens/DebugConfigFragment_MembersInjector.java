/*
 * Injects Preferences into a DebugConfigFragment: injectMembers fetches one Preferences object
 * from the provider and assigns it to the fragment's preferences field.
 */
package cz.garrolix.androidtv.login.screens;

import cz.garrolix.android.repository.preferences.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugConfigFragment_MembersInjector implements MembersInjector<DebugConfigFragment> {
  private final Provider<Preferences> preferencesProvider;

  public DebugConfigFragment_MembersInjector(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<DebugConfigFragment> create(
      Provider<Preferences> preferencesProvider) {
    return new DebugConfigFragment_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(DebugConfigFragment instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Writes the field directly with no null check, so the fragment's preferences field cannot be
   * private.
   */
  public static void injectPreferences(DebugConfigFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
