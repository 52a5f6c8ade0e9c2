/*
 * Fills a SettingsFragment's stringProvider field through Dagger's MembersInjector contract.
 * create() wraps a Provider; each injectMembers call resolves it and hands the value to the static
 * setter that assigns the field.
 */
package cz.garrolix.androidtv.settings;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<StringProvider> stringProvider;

  public SettingsFragment_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<StringProvider> stringProvider) {
    return new SettingsFragment_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // get() runs per injection, so instance sharing follows the binding's scope.
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectStringProvider(SettingsFragment instance,
      StringProvider stringProvider) {
    // Assignment from this class requires the fragment's field to be non-private.
    instance.stringProvider = stringProvider;
  }
}
