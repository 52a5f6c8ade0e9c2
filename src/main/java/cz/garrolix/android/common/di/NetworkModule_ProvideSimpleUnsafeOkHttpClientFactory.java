/*
 * Unlike the config-backed factory, it takes no input besides the module, and each get() builds a
 * new client through the module's method. The static helper rejects a null result with
 * checkNotNullFromProvides before it reaches any injection site.
 */
package cz.garrolix.android.common.di;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the certificate-trusting client bound as @Named("simpleUnsafe").
 */
public final class NetworkModule_ProvideSimpleUnsafeOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public NetworkModule_ProvideSimpleUnsafeOkHttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideSimpleUnsafeOkHttpClient(module);
  }

  public static NetworkModule_ProvideSimpleUnsafeOkHttpClientFactory create(NetworkModule module) {
    return new NetworkModule_ProvideSimpleUnsafeOkHttpClientFactory(module);
  }

  public static OkHttpClient provideSimpleUnsafeOkHttpClient(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSimpleUnsafeOkHttpClient());
  }
}
