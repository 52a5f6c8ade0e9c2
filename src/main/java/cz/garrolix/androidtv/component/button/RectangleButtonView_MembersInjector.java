/*
 * Sets the stringProvider field of a RectangleButtonView by taking a value from a stored Provider
 * of StringProvider, following Dagger's MembersInjector contract.
 */
package cz.garrolix.androidtv.component.button;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RectangleButtonView_MembersInjector implements MembersInjector<RectangleButtonView> {
  private final Provider<StringProvider> stringProvider;

  public RectangleButtonView_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<RectangleButtonView> create(
      Provider<StringProvider> stringProvider) {
    return new RectangleButtonView_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(RectangleButtonView instance) {
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectStringProvider(RectangleButtonView instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
