/*
 * Supplies the view model key string as a Dagger factory. create always returns the one shared
 * instance, built on first use through the holder class. provide throws if the module method
 * returns null.
 */
package cz.garrolix.androidtv.detail.similar_content;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SimilarContentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SimilarContentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SimilarContentViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialised only when create first touches INSTANCE, giving lazy,
   * thread-safe creation without locking.
   */
  private static final class InstanceHolder {
    private static final SimilarContentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SimilarContentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
