/*
 * Registers AutomaticLoginViewModel with Hilt's view model lookup. BindsModule puts the view model
 * into a map of ViewModel keyed by its class name, and KeyModule contributes the same name to a
 * key set. Both literals must match, or the map entry and the key set no longer line up.
 */
package cz.garrolix.androidtv.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AutomaticLoginViewModel_HiltModules {
  private AutomaticLoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.login.AutomaticLoginViewModel")
    public abstract ViewModel binds(AutomaticLoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "cz.garrolix.androidtv.login.AutomaticLoginViewModel";
    }
  }
}
