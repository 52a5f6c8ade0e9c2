/*
 * Registers AlertDetailViewModel with Hilt's view-model lookup in two halves. BindsModule puts the
 * injected instance into a ViewModel map keyed by the class name. KeyModule adds that same name to
 * a key set. Both strings must match exactly, or the key set and the map entry will not line up.
 */
package cz.garrolix.androidtv.dialog.alert;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AlertDetailViewModel_HiltModules {
  private AlertDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.dialog.alert.AlertDetailViewModel")
    public abstract ViewModel binds(AlertDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "cz.garrolix.androidtv.dialog.alert.AlertDetailViewModel";
    }
  }
}
