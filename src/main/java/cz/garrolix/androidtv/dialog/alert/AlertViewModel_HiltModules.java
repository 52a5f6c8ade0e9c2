/*
 * Registers AlertViewModel with Hilt's view-model lookup. BindsModule puts the injected instance
 * into a ViewModel map keyed by the fully qualified class name. KeyModule adds that same name to a
 * key set. The two string literals must stay identical for the lookup to pair them.
 */
package cz.garrolix.androidtv.dialog.alert;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AlertViewModel_HiltModules {
  private AlertViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.dialog.alert.AlertViewModel")
    public abstract ViewModel binds(AlertViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "cz.garrolix.androidtv.dialog.alert.AlertViewModel";
    }
  }
}
