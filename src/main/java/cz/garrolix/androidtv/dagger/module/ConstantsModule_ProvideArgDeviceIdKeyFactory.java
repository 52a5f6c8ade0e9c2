/*
 * Exposes the device id argument key String from ConstantsModule. get() only delegates, so the
 * module decides the value each time it is asked.
 */
package cz.garrolix.androidtv.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConstantsModule_ProvideArgDeviceIdKeyFactory implements Factory<String> {
  private final ConstantsModule module;

  public ConstantsModule_ProvideArgDeviceIdKeyFactory(ConstantsModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideArgDeviceIdKey(module);
  }

  public static ConstantsModule_ProvideArgDeviceIdKeyFactory create(ConstantsModule module) {
    return new ConstantsModule_ProvideArgDeviceIdKeyFactory(module);
  }

  public static String provideArgDeviceIdKey(ConstantsModule instance) {
    // If the module yields null, checkNotNullFromProvides throws NullPointerException before any
    // consumer sees it.
    return Preconditions.checkNotNullFromProvides(instance.provideArgDeviceIdKey());
  }
}
