/*
 * Supplies a String package name by passing the Context from its provider to
 * VariablesModule.providePackageNameRelease. Context is fetched on every get() call and the module
 * is asked again each time.
 */
package cz.garrolix.androidtv.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VariablesModule_ProvidePackageNameReleaseFactory implements Factory<String> {
  private final VariablesModule module;

  private final Provider<Context> contextProvider;

  public VariablesModule_ProvidePackageNameReleaseFactory(VariablesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return providePackageNameRelease(module, contextProvider.get());
  }

  public static VariablesModule_ProvidePackageNameReleaseFactory create(VariablesModule module,
      Provider<Context> contextProvider) {
    return new VariablesModule_ProvidePackageNameReleaseFactory(module, contextProvider);
  }

  public static String providePackageNameRelease(VariablesModule instance, Context context) {
    // A null from the module throws NullPointerException here, so the injected package-name String
    // is never null.
    return Preconditions.checkNotNullFromProvides(instance.providePackageNameRelease(context));
  }
}
