/*
 * Fills the stringProvider field of an already constructed TrackFragment. injectMembers takes a
 * value from the held Provider and hands it to the static injectStringProvider. That method writes
 * the field directly, so the field must not be private.
 */
package cz.garrolix.androidtv.player.tracks.fragments;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackFragment_MembersInjector implements MembersInjector<TrackFragment> {
  private final Provider<StringProvider> stringProvider;

  public TrackFragment_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<TrackFragment> create(Provider<StringProvider> stringProvider) {
    return new TrackFragment_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(TrackFragment instance) {
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectStringProvider(TrackFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
