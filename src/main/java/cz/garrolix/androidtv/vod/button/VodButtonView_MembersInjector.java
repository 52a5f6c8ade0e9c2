/*
 * Fills the stringProvider field of a VodButtonView from a Dagger Provider. injectMembers asks the
 * provider for a value on every call and hands it to the static injectStringProvider, which
 * callers can also use directly with a StringProvider they already hold.
 */
package cz.garrolix.androidtv.vod.button;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VodButtonView_MembersInjector implements MembersInjector<VodButtonView> {
  private final Provider<StringProvider> stringProvider;

  public VodButtonView_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<VodButtonView> create(
      Provider<StringProvider> stringProvider) {
    return new VodButtonView_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(VodButtonView instance) {
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectStringProvider(VodButtonView instance, StringProvider stringProvider) {
    // This is a plain field store with no null check, so the field must be visible from this
    // package.
    instance.stringProvider = stringProvider;
  }
}
