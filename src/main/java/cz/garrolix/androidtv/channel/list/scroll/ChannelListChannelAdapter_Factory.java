/*
 * Supplies ChannelListChannelAdapter objects: get() takes a Context from its provider and hands it
 * to newInstance, which calls the adapter's constructor.
 */
package cz.garrolix.androidtv.channel.list.scroll;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelListChannelAdapter_Factory implements Factory<ChannelListChannelAdapter> {
  private final Provider<Context> appContextProvider;

  public ChannelListChannelAdapter_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ChannelListChannelAdapter get() {
    // The context provider is read again on every call, and each call builds a separate adapter
    // object.
    return newInstance(appContextProvider.get());
  }

  public static ChannelListChannelAdapter_Factory create(Provider<Context> appContextProvider) {
    return new ChannelListChannelAdapter_Factory(appContextProvider);
  }

  public static ChannelListChannelAdapter newInstance(Context appContext) {
    return new ChannelListChannelAdapter(appContext);
  }
}
