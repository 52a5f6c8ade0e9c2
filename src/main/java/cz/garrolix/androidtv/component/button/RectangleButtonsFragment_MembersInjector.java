/*
 * Sets the stringProvider field of a RectangleButtonsFragment from a stored Provider of
 * StringProvider, following Dagger's MembersInjector contract; the same static setter works
 * without an injector instance.
 */
package cz.garrolix.androidtv.component.button;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RectangleButtonsFragment_MembersInjector implements MembersInjector<RectangleButtonsFragment> {
  private final Provider<StringProvider> stringProvider;

  public RectangleButtonsFragment_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<RectangleButtonsFragment> create(
      Provider<StringProvider> stringProvider) {
    return new RectangleButtonsFragment_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(RectangleButtonsFragment instance) {
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectStringProvider(RectangleButtonsFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
