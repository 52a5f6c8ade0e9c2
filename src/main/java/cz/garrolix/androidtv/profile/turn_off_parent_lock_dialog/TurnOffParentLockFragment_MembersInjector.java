/*
 * Sets TurnOffParentLockFragment's stringProvider field from a Dagger provider, the only field
 * this injector fills. The provider is captured at construction. injectMembers reads it each time
 * a fragment is injected and assigns the value through injectStringProvider.
 */
package cz.garrolix.androidtv.profile.turn_off_parent_lock_dialog;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TurnOffParentLockFragment_MembersInjector implements MembersInjector<TurnOffParentLockFragment> {
  private final Provider<StringProvider> stringProvider;

  public TurnOffParentLockFragment_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<TurnOffParentLockFragment> create(
      Provider<StringProvider> stringProvider) {
    return new TurnOffParentLockFragment_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(TurnOffParentLockFragment instance) {
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectStringProvider(TurnOffParentLockFragment instance,
      StringProvider stringProvider) {
    // Writes the field directly, so it needs at least package visibility, and it keeps its default
    // value until injection runs.
    instance.stringProvider = stringProvider;
  }
}
