/*
 * Exposes the customization id String from ConstantsModule. get() holds no state beyond the module
 * and delegates on every call.
 */
package cz.garrolix.androidtv.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConstantsModule_ProvideCustomizationIdFactory implements Factory<String> {
  private final ConstantsModule module;

  public ConstantsModule_ProvideCustomizationIdFactory(ConstantsModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideCustomizationId(module);
  }

  public static ConstantsModule_ProvideCustomizationIdFactory create(ConstantsModule module) {
    return new ConstantsModule_ProvideCustomizationIdFactory(module);
  }

  public static String provideCustomizationId(ConstantsModule instance) {
    // A null id from the module is rejected with NullPointerException instead of reaching
    // injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideCustomizationId());
  }
}
