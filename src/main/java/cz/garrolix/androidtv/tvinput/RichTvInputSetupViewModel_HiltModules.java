/*
 * Registers RichTvInputSetupViewModel with Hilt's view-model map. BindsModule puts the injected
 * instance into the map under the class-name string, and KeyModule adds that same string to the
 * key set.
 */
package cz.garrolix.androidtv.tvinput;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RichTvInputSetupViewModel_HiltModules {
  /**
   * Private constructor; the class only groups the two modules.
   */
  private RichTvInputSetupViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.tvinput.RichTvInputSetupViewModel")
    public abstract ViewModel binds(RichTvInputSetupViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Same string as the StringKey on BindsModule.binds.
      return "cz.garrolix.androidtv.tvinput.RichTvInputSetupViewModel";
    }
  }
}
