/*
 * Creates RestartUtil objects for Dagger's Factory interface from providers of a Context, a
 * CollectorApi and a MediaController. create() stores the providers. get() sends the resolved
 * Context and CollectorApi to newInstance().
 */
package cz.garrolix.androidtv.util;

import android.content.Context;

import cz.garrolix.android.collector.CollectorApi;
import cz.garrolix.android.common.media.controller.MediaController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestartUtil_Factory implements Factory<RestartUtil> {
  private final Provider<Context> contextProvider;
  private final Provider<CollectorApi> collectorApiProvider;
  private final Provider<MediaController> mediaControllerProvider;

  public RestartUtil_Factory(
      Provider<Context> contextProvider,
      Provider<CollectorApi> collectorApiProvider,
      Provider<MediaController> mediaControllerProvider) {
    this.contextProvider = contextProvider;
    this.collectorApiProvider = collectorApiProvider;
    this.mediaControllerProvider = mediaControllerProvider;
  }

  @Override
  public RestartUtil get() {
    // The MediaController provider itself is passed on rather than a resolved value, so get()
    // never calls mediaControllerProvider.get() and obtaining the controller is left to
    // RestartUtil.
    return newInstance(contextProvider.get(), collectorApiProvider.get(), mediaControllerProvider);
  }

  public static RestartUtil_Factory create(
      Provider<Context> contextProvider,
      Provider<CollectorApi> collectorApiProvider,
      Provider<MediaController> mediaControllerProvider) {
    return new RestartUtil_Factory(contextProvider, collectorApiProvider, mediaControllerProvider);
  }

  public static RestartUtil newInstance(
      Context context,
      CollectorApi collectorApi,
      Provider<MediaController> mediaControllerProvider) {
    return new RestartUtil(context, collectorApi, mediaControllerProvider);
  }
}
