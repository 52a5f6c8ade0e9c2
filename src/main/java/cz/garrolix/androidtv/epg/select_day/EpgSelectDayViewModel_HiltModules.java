/*
 * Registers EpgSelectDayViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule puts the view model into a map keyed by its class name, and KeyModule adds that same
 * name to a key set. Both use the identical string literal, so renaming or moving the class means
 * changing both.
 */
package cz.garrolix.androidtv.epg.select_day;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EpgSelectDayViewModel_HiltModules {
  /**
   * Private constructors keep this holder and its modules from being instantiated.
   */
  private EpgSelectDayViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as a ViewModel under the StringKey, so lookups by that name
     * produce this class.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.epg.select_day.EpgSelectDayViewModel")
    public abstract ViewModel binds(EpgSelectDayViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must match the StringKey above character for character.
      return "cz.garrolix.androidtv.epg.select_day.EpgSelectDayViewModel";
    }
  }
}
