/*
 * Exposes the channel limit from ConstantsModule as an Integer. The primitive int from the static
 * method is autoboxed in get().
 */
package cz.garrolix.androidtv.dagger.module;

import dagger.internal.Factory;

public final class ConstantsModule_ProvideChannelLimitFactory implements Factory<Integer> {
  private final ConstantsModule module;

  public ConstantsModule_ProvideChannelLimitFactory(ConstantsModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideChannelLimit(module);
  }

  public static ConstantsModule_ProvideChannelLimitFactory create(ConstantsModule module) {
    return new ConstantsModule_ProvideChannelLimitFactory(module);
  }

  public static int provideChannelLimit(ConstantsModule instance) {
    // The primitive return type means no null check is needed, and the value is passed through
    // unchanged.
    return instance.provideChannelLimit();
  }
}
