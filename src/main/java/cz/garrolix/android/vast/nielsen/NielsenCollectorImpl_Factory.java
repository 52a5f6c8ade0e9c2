/*
 * Creates NielsenCollectorImpl objects for Dagger, passing in a String tracking id taken from a
 * provider.
 */
package cz.garrolix.android.vast.nielsen;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NielsenCollectorImpl_Factory implements Factory<NielsenCollectorImpl> {
  private final Provider<String> nielsenTrackingIdProvider;

  public NielsenCollectorImpl_Factory(Provider<String> nielsenTrackingIdProvider) {
    this.nielsenTrackingIdProvider = nielsenTrackingIdProvider;
  }

  @Override
  public NielsenCollectorImpl get() {
    // The id is read from the provider on each call rather than stored, so a provider that returns
    // different strings yields collectors with different ids.
    return newInstance(nielsenTrackingIdProvider.get());
  }

  public static NielsenCollectorImpl_Factory create(Provider<String> nielsenTrackingIdProvider) {
    return new NielsenCollectorImpl_Factory(nielsenTrackingIdProvider);
  }

  public static NielsenCollectorImpl newInstance(String nielsenTrackingId) {
    return new NielsenCollectorImpl(nielsenTrackingId);
  }
}
