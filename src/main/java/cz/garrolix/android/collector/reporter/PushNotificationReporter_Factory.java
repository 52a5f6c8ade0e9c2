/*
 * Produces PushNotificationReporter objects. get() resolves the single CollectorApi provider and
 * passes the result through newInstance to the reporter's constructor.
 */
package cz.garrolix.android.collector.reporter;

import cz.garrolix.android.collector.CollectorApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushNotificationReporter_Factory implements Factory<PushNotificationReporter> {
  private final Provider<CollectorApi> collectorApiProvider;

  public PushNotificationReporter_Factory(Provider<CollectorApi> collectorApiProvider) {
    this.collectorApiProvider = collectorApiProvider;
  }

  @Override
  public PushNotificationReporter get() {
    // A new reporter is built on every call, and it receives whatever CollectorApi the provider
    // returns at that moment.
    return newInstance(collectorApiProvider.get());
  }

  public static PushNotificationReporter_Factory create(
      Provider<CollectorApi> collectorApiProvider) {
    return new PushNotificationReporter_Factory(collectorApiProvider);
  }

  public static PushNotificationReporter newInstance(CollectorApi collectorApi) {
    return new PushNotificationReporter(collectorApi);
  }
}
