/*
 * Exposes the recommendations-disable flag from ConstantsModule as a Boolean. Each get() re-reads
 * the module and autoboxes the primitive.
 */
package cz.garrolix.androidtv.dagger.module;

import dagger.internal.Factory;

public final class ConstantsModule_ProvideDisableRecommendationsFactory implements Factory<Boolean> {
  private final ConstantsModule module;

  public ConstantsModule_ProvideDisableRecommendationsFactory(ConstantsModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideDisableRecommendations(module);
  }

  public static ConstantsModule_ProvideDisableRecommendationsFactory create(ConstantsModule module) {
    return new ConstantsModule_ProvideDisableRecommendationsFactory(module);
  }

  public static boolean provideDisableRecommendations(ConstantsModule instance) {
    // The result is a primitive boolean, so unlike the String factories there is no null check.
    return instance.provideDisableRecommendations();
  }
}
