/*
 * Exposes the app config system name String from ConstantsModule. The factory needs no input
 * beyond the module and reads the value again on every get().
 */
package cz.garrolix.androidtv.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConstantsModule_ProvideAppConfigSystemNameFactory implements Factory<String> {
  private final ConstantsModule module;

  public ConstantsModule_ProvideAppConfigSystemNameFactory(ConstantsModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideAppConfigSystemName(module);
  }

  public static ConstantsModule_ProvideAppConfigSystemNameFactory create(ConstantsModule module) {
    return new ConstantsModule_ProvideAppConfigSystemNameFactory(module);
  }

  public static String provideAppConfigSystemName(ConstantsModule instance) {
    // A null name from the module fails with NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAppConfigSystemName());
  }
}
