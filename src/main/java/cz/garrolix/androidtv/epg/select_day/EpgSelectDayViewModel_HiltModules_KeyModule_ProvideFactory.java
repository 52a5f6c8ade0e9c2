/*
 * Exposes the key string from KeyModule as a Dagger Factory. create returns a single shared
 * instance held in a nested holder class.
 */
package cz.garrolix.androidtv.epg.select_day;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EpgSelectDayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EpgSelectDayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws if the module method returns null, so a missing key fails when
   * it is provided and not later.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EpgSelectDayViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The INSTANCE field is initialised when InstanceHolder is first used, which happens on the
   * first create call.
   */
  private static final class InstanceHolder {
    private static final EpgSelectDayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EpgSelectDayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
