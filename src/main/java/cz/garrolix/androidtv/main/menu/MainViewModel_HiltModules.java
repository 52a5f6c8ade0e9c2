/*
 * Registers MainViewModel with Hilt's view-model lookup in two parts. KeyModule adds the class
 * name string to the key set. BindsModule maps that same string to MainViewModel as a ViewModel,
 * so both strings must stay identical to the fully qualified class name.
 */
package cz.garrolix.androidtv.main.menu;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "cz.garrolix.androidtv.main.menu.MainViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.main.menu.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }
}
