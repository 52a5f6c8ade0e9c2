/*
 * Registers LoginCredentialsViewModel with Hilt's view-model lookup through two modules:
 * BindsModule puts the instance into a map keyed by its fully qualified class name, and KeyModule
 * adds the same name to the key set. The two string literals are identical; changing one without
 * the other leaves the map and the set out of step.
 */
package cz.garrolix.androidtv.login.screens;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginCredentialsViewModel_HiltModules {
  /**
   * Private constructor: the outer class only groups the nested modules and is never instantiated.
   */
  private LoginCredentialsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.login.screens.LoginCredentialsViewModel")
    public abstract ViewModel binds(LoginCredentialsViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "cz.garrolix.androidtv.login.screens.LoginCredentialsViewModel";
    }
  }
}
