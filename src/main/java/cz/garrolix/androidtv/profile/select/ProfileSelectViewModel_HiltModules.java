/*
 * Hooks ProfileSelectViewModel into Hilt's view model lookup with two Dagger modules. BindsModule
 * puts the view model into a ViewModel map under its fully qualified class name, and KeyModule
 * adds that same name to a string set.
 */
package cz.garrolix.androidtv.profile.select;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileSelectViewModel_HiltModules {
  private ProfileSelectViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey text and KeyModule.provide's return value are identical, so the map entry and
     * the key set entry name the same class.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.profile.select.ProfileSelectViewModel")
    public abstract ViewModel binds(ProfileSelectViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "cz.garrolix.androidtv.profile.select.ProfileSelectViewModel";
    }
  }
}
