/*
 * Fills the stringProvider field of an already constructed TrackItemView. injectMembers takes a
 * value from the held Provider and passes it to the static injectStringProvider. That method
 * assigns the field directly, so the field must be visible within this package.
 */
package cz.garrolix.androidtv.player.tracks.grid.view;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackItemView_MembersInjector implements MembersInjector<TrackItemView> {
  private final Provider<StringProvider> stringProvider;

  public TrackItemView_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<TrackItemView> create(Provider<StringProvider> stringProvider) {
    return new TrackItemView_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(TrackItemView instance) {
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectStringProvider(TrackItemView instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
