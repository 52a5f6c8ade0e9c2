/*
 * Gives an OverlayMessage view its StringProvider. injectMembers takes one value from the held
 * provider and passes it to the static setter, which assigns the view's field directly. The setter
 * can also be called alone with a value already at hand.
 */
package cz.garrolix.androidtv.marketing_messages.view;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OverlayMessage_MembersInjector implements MembersInjector<OverlayMessage> {
  private final Provider<StringProvider> stringProvider;

  public OverlayMessage_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<OverlayMessage> create(Provider<StringProvider> stringProvider) {
    return new OverlayMessage_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(OverlayMessage instance) {
    // The provider is queried on every call, so each injected view gets whatever the provider
    // returns at that moment.
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectStringProvider(OverlayMessage instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
