/*
 * Injects a StringProvider into the stringProvider field of a BasePinButtonsFragment. The provider
 * given at construction is kept, and it is queried once per injectMembers call. The static setter
 * lets a caller assign a value it already holds.
 */
package cz.garrolix.androidtv.pindialog.view;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BasePinButtonsFragment_MembersInjector implements MembersInjector<BasePinButtonsFragment> {
  private final Provider<StringProvider> stringProvider;

  public BasePinButtonsFragment_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<BasePinButtonsFragment> create(
      Provider<StringProvider> stringProvider) {
    return new BasePinButtonsFragment_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(BasePinButtonsFragment instance) {
    // Calls get() anew on every call, so whether fragments share one StringProvider depends on the
    // provider's scope.
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectStringProvider(BasePinButtonsFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
