/*
 * Registers PinRootViewModel with Hilt's view model lookup through two Dagger modules. One binds
 * the class into a map of ViewModels keyed by its fully qualified name, and the other adds the
 * same name to a key set.
 */
package cz.garrolix.androidtv.profile.pin_dialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PinRootViewModel_HiltModules {
  private PinRootViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the same string that KeyModule.provide adds to the key set, so both entries
     * name one class.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.profile.pin_dialog.PinRootViewModel")
    public abstract ViewModel binds(PinRootViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "cz.garrolix.androidtv.profile.pin_dialog.PinRootViewModel";
    }
  }
}
