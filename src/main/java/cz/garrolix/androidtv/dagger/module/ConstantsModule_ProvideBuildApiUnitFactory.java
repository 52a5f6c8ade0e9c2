/*
 * Exposes the build API unit String held by ConstantsModule. The factory stores only the module
 * and calls it afresh on each get().
 */
package cz.garrolix.androidtv.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConstantsModule_ProvideBuildApiUnitFactory implements Factory<String> {
  private final ConstantsModule module;

  public ConstantsModule_ProvideBuildApiUnitFactory(ConstantsModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBuildApiUnit(module);
  }

  public static ConstantsModule_ProvideBuildApiUnitFactory create(ConstantsModule module) {
    return new ConstantsModule_ProvideBuildApiUnitFactory(module);
  }

  public static String provideBuildApiUnit(ConstantsModule instance) {
    // A null from the module is turned into NullPointerException rather than passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideBuildApiUnit());
  }
}
