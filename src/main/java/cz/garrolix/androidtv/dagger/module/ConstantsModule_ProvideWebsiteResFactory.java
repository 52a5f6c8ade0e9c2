/*
 * Supplies a String to Dagger by passing the application Context to
 * ConstantsModule.provideWebsiteRes. get() resolves the Context provider on every call and stores
 * no result, so each injection calls the module method again.
 */
package cz.garrolix.androidtv.dagger.module;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for ConstantsModule.provideWebsiteRes (hand-written in the shape dagger-compiler generates).
 */
public final class ConstantsModule_ProvideWebsiteResFactory implements Factory<String> {
  private final ConstantsModule module;

  private final Provider<Context> appContextProvider;

  public ConstantsModule_ProvideWebsiteResFactory(ConstantsModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public String get() {
    return provideWebsiteRes(module, appContextProvider.get());
  }

  public static ConstantsModule_ProvideWebsiteResFactory create(ConstantsModule module, Provider<Context> appContextProvider) {
    return new ConstantsModule_ProvideWebsiteResFactory(module, appContextProvider);
  }

  /**
   * A null String from the module method fails here through checkNotNullFromProvides instead of
   * being injected into a class.
   */
  public static String provideWebsiteRes(ConstantsModule instance, Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideWebsiteRes(appContext));
  }
}
