/*
 * Registers EpgViewModel with Hilt's view model map in two parts. BindsModule stores the injected
 * EpgViewModel as a ViewModel under its class-name key. KeyModule contributes the same string to
 * the key set. The two literals must stay identical for the map entry and the key set entry to
 * correspond.
 */
package cz.garrolix.androidtv.epg;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EpgViewModel_HiltModules {
  private EpgViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.epg.EpgViewModel")
    public abstract ViewModel binds(EpgViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // This must equal the StringKey on BindsModule.binds.
      return "cz.garrolix.androidtv.epg.EpgViewModel";
    }
  }
}
