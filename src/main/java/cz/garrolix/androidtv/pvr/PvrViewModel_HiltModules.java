/*
 * Registers PvrViewModel with Hilt's view-model lookup through two modules. BindsModule puts the
 * PvrViewModel instance into the ViewModel map, and KeyModule adds the same key string to a key
 * set.
 */
package cz.garrolix.androidtv.pvr;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PvrViewModel_HiltModules {
  private PvrViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.pvr.PvrViewModel")
    public abstract ViewModel binds(PvrViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Matches the StringKey in BindsModule, pairing this key-set entry with that map entry.
      return "cz.garrolix.androidtv.pvr.PvrViewModel";
    }
  }
}
