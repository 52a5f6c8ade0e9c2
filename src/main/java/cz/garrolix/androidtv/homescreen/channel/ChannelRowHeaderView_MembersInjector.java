/*
 * Fills the stringProvider field of a ChannelRowHeaderView that was constructed outside Dagger.
 * injectMembers fetches a StringProvider from the held provider and assigns it through the static
 * injectStringProvider.
 */
package cz.garrolix.androidtv.homescreen.channel;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelRowHeaderView_MembersInjector implements MembersInjector<ChannelRowHeaderView> {
  private final Provider<StringProvider> stringProvider;

  public ChannelRowHeaderView_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<ChannelRowHeaderView> create(
      Provider<StringProvider> stringProvider) {
    return new ChannelRowHeaderView_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(ChannelRowHeaderView instance) {
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectStringProvider(ChannelRowHeaderView instance,
      StringProvider stringProvider) {
    // This is a direct field write, so ChannelRowHeaderView.stringProvider must stay non-private
    // for this same-package class to reach it.
    instance.stringProvider = stringProvider;
  }
}
