/*
 * get() reads the config from its provider at call time and passes it, with the module, to the
 * static provideOkHttpClient, which the component can also call directly. That static method runs
 * the module's provider method and, through checkNotNullFromProvides, throws at once if the method
 * returned null, so no null client enters the graph.
 */
package cz.garrolix.android.common.di;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the shared OkHttpClient from the OkHttpClientConfig on each get(); the component keeps it as a singleton.
 */
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClientConfig> configProvider;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module, Provider<OkHttpClientConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, configProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module, Provider<OkHttpClientConfig> configProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, configProvider);
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance, OkHttpClientConfig config) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(config));
  }
}
