/*
 * Exposes the build API URL String from ConstantsModule. Each get() forwards to the module, and
 * the factory caches nothing itself.
 */
package cz.garrolix.androidtv.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConstantsModule_ProvideBuildApiUrlFactory implements Factory<String> {
  private final ConstantsModule module;

  public ConstantsModule_ProvideBuildApiUrlFactory(ConstantsModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBuildApiUrl(module);
  }

  public static ConstantsModule_ProvideBuildApiUrlFactory create(ConstantsModule module) {
    return new ConstantsModule_ProvideBuildApiUrlFactory(module);
  }

  public static String provideBuildApiUrl(ConstantsModule instance) {
    // checkNotNullFromProvides guarantees a non-null URL by throwing NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(instance.provideBuildApiUrl());
  }
}
