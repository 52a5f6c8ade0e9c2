/*
 * Dagger factory behind provideApiExecutor: get() pulls an OkHttpClient from its provider and
 * passes it to the module method, building a new executor on every call. Keeping one instance
 * therefore depends on the component caching what this factory returns, as the @Singleton scope
 * asks for.
 */
package cz.garrolix.android.api_content;

import cz.garrolix.android.api_content.executor.ApiExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Supplies the ApiExecutor built by the module from the injected OkHttpClient.
 */
public final class ApiContentModule_ProvideApiExecutorFactory implements Factory<ApiExecutor> {
  private final ApiContentModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiContentModule_ProvideApiExecutorFactory(ApiContentModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApiExecutor get() {
    return provideApiExecutor(module, okHttpClientProvider.get());
  }

  public static ApiContentModule_ProvideApiExecutorFactory create(ApiContentModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiContentModule_ProvideApiExecutorFactory(module, okHttpClientProvider);
  }

  public static ApiExecutor provideApiExecutor(ApiContentModule instance,
      OkHttpClient okHttpClient) {
    // A null from the module method fails here at once instead of spreading into the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideApiExecutor(okHttpClient));
  }
}
