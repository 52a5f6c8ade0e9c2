/*
 * Registers PinDialogViewModel with Hilt's ViewModel lookup. KeyModule adds the class name to the
 * key set, and BindsModule maps that name to the ViewModel.
 */
package cz.garrolix.androidtv.profile.pin_dialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PinDialogViewModel_HiltModules {
  private PinDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Has to match BindsModule's StringKey exactly so that both contributions point at the same
      // ViewModel.
      return "cz.garrolix.androidtv.profile.pin_dialog.PinDialogViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.profile.pin_dialog.PinDialogViewModel")
    public abstract ViewModel binds(PinDialogViewModel vm);
  }
}
