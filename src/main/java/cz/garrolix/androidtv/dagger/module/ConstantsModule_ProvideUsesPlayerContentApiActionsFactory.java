/*
 * Supplies a Boolean to Dagger from ConstantsModule.provideUsesPlayerContentApiActions, with no
 * dependency besides the held module.
 */
package cz.garrolix.androidtv.dagger.module;

import dagger.internal.Factory;

/**
 * Dagger factory for ConstantsModule.provideUsesPlayerContentApiActions (hand-written in the shape dagger-compiler generates).
 */
public final class ConstantsModule_ProvideUsesPlayerContentApiActionsFactory implements Factory<Boolean> {
  private final ConstantsModule module;

  public ConstantsModule_ProvideUsesPlayerContentApiActionsFactory(ConstantsModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideUsesPlayerContentApiActions(module);
  }

  public static ConstantsModule_ProvideUsesPlayerContentApiActionsFactory create(ConstantsModule module) {
    return new ConstantsModule_ProvideUsesPlayerContentApiActionsFactory(module);
  }

  /**
   * The primitive boolean is boxed to Boolean in get(); because it cannot be null, no
   * checkNotNullFromProvides call is needed.
   */
  public static boolean provideUsesPlayerContentApiActions(ConstantsModule instance) {
    return instance.provideUsesPlayerContentApiActions();
  }
}
