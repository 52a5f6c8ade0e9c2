/*
 * Lets Dagger build the API request executor lazily. It keeps one Provider per dependency and, on
 * each get(), pulls a fresh value from each provider and hands them to
 * ApiModule.provideApiRequestExecutor. create() and the constructor only store the providers, so
 * no dependency is built until get() is first called.
 */
package cz.garrolix.androidapi;

import cz.garrolix.android.entities.parser.MoshiParser;
import cz.garrolix.androidapi.request.ApiRequestExecutor;
import cz.garrolix.androidapi.request.ApiRequestSigner;
import cz.garrolix.androidapi.request.ApiSession;
import cz.garrolix.androidapi.request.RawRequestExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the API request executor; the component scopes it as a singleton.
 */
public final class ApiModule_ProvideApiRequestExecutorFactory implements Factory<ApiRequestExecutor> {
  /**
   * The module instance whose provide method is called.
   */
  private final ApiModule module;

  /**
   * Each provider is asked for its value only inside get(), never when the factory is built.
   */
  private final Provider<RawRequestExecutor> rawExecutorProvider;

  private final Provider<ApiSession> sessionProvider;

  private final Provider<ApiRequestSigner> requestSignerProvider;

  private final Provider<ApiHandlers> apiHandlersProvider;

  private final Provider<MoshiParser> parserProvider;

  public ApiModule_ProvideApiRequestExecutorFactory(ApiModule module,
      Provider<RawRequestExecutor> rawExecutorProvider, Provider<ApiSession> sessionProvider,
      Provider<ApiRequestSigner> requestSignerProvider, Provider<ApiHandlers> apiHandlersProvider,
      Provider<MoshiParser> parserProvider) {
    this.module = module;
    this.rawExecutorProvider = rawExecutorProvider;
    this.sessionProvider = sessionProvider;
    this.requestSignerProvider = requestSignerProvider;
    this.apiHandlersProvider = apiHandlersProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public ApiRequestExecutor get() {
    // Each call builds a new executor from whatever the providers return. The singleton scope only
    // holds because the component wraps this factory.
    return provideApiRequestExecutor(module, rawExecutorProvider.get(), sessionProvider.get(), requestSignerProvider.get(), apiHandlersProvider.get(), parserProvider.get());
  }

  /**
   * Static builder that stores the providers without calling them.
   */
  public static ApiModule_ProvideApiRequestExecutorFactory create(ApiModule module,
      Provider<RawRequestExecutor> rawExecutorProvider, Provider<ApiSession> sessionProvider,
      Provider<ApiRequestSigner> requestSignerProvider, Provider<ApiHandlers> apiHandlersProvider,
      Provider<MoshiParser> parserProvider) {
    return new ApiModule_ProvideApiRequestExecutorFactory(module, rawExecutorProvider, sessionProvider, requestSignerProvider, apiHandlersProvider, parserProvider);
  }

  /**
   * Static entry point that calls the module directly with ready-made dependencies.
   */
  public static ApiRequestExecutor provideApiRequestExecutor(ApiModule instance,
      RawRequestExecutor rawExecutor, ApiSession session, ApiRequestSigner requestSigner,
      ApiHandlers apiHandlers, MoshiParser parser) {
    // Dagger's check throws a NullPointerException if the provide method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideApiRequestExecutor(rawExecutor, session, requestSigner, apiHandlers, parser));
  }
}
