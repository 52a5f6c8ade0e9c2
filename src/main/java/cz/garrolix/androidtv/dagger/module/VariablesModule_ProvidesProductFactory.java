/*
 * Supplies a String by calling VariablesModule.providesProduct. There are no other dependencies,
 * so the only state is the module itself.
 */
package cz.garrolix.androidtv.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VariablesModule_ProvidesProductFactory implements Factory<String> {
  private final VariablesModule module;

  public VariablesModule_ProvidesProductFactory(VariablesModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesProduct(module);
  }

  public static VariablesModule_ProvidesProductFactory create(VariablesModule module) {
    return new VariablesModule_ProvidesProductFactory(module);
  }

  public static String providesProduct(VariablesModule instance) {
    // The not-null check turns a null from the module into a NullPointerException instead of an
    // injected null String.
    return Preconditions.checkNotNullFromProvides(instance.providesProduct());
  }
}
