/*
 * Supplies MediaSessionBuilder objects. get() resolves the stored Context provider and passes the
 * result to newInstance, which calls the MediaSessionBuilder constructor.
 */
package cz.garrolix.android.common.media;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaSessionBuilder_Factory implements Factory<MediaSessionBuilder> {
  private final Provider<Context> appContextProvider;

  public MediaSessionBuilder_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public MediaSessionBuilder get() {
    return newInstance(appContextProvider.get());
  }

  public static MediaSessionBuilder_Factory create(Provider<Context> appContextProvider) {
    return new MediaSessionBuilder_Factory(appContextProvider);
  }

  /**
   * Lets callers that already hold a Context build the object without going through a Provider.
   */
  public static MediaSessionBuilder newInstance(Context appContext) {
    return new MediaSessionBuilder(appContext);
  }
}
