/*
 * Fills the stringProvider field of a DebugPersonigoInfoFragment. The stored Provider is resolved
 * only inside injectMembers, and the result is handed to the static injectStringProvider, which
 * writes the field directly. Each injectMembers call resolves the provider again.
 */
package cz.garrolix.androidtv.settings.fragment;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugPersonigoInfoFragment_MembersInjector implements MembersInjector<DebugPersonigoInfoFragment> {
  private final Provider<StringProvider> stringProvider;

  public DebugPersonigoInfoFragment_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<DebugPersonigoInfoFragment> create(Provider<StringProvider> stringProvider) {
    return new DebugPersonigoInfoFragment_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(DebugPersonigoInfoFragment instance) {
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectStringProvider(DebugPersonigoInfoFragment instance,
      StringProvider stringProvider) {
    // This is a direct field write, so the field must be visible from this package. Calling it
    // again replaces the earlier value.
    instance.stringProvider = stringProvider;
  }
}
