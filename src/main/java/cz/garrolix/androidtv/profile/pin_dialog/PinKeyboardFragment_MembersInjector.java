/*
 * Sets the string provider field of a PinKeyboardFragment, its only injected field. injectMembers
 * pulls a value from the stored provider on every call. The static injectStringProvider performs
 * that assignment for callers that already hold a StringProvider.
 */
package cz.garrolix.androidtv.profile.pin_dialog;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinKeyboardFragment_MembersInjector implements MembersInjector<PinKeyboardFragment> {
  private final Provider<StringProvider> stringProvider;

  public PinKeyboardFragment_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<PinKeyboardFragment> create(
      Provider<StringProvider> stringProvider) {
    return new PinKeyboardFragment_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(PinKeyboardFragment instance) {
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectStringProvider(PinKeyboardFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
