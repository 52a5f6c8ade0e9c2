/*
 * Hooks LoginWebViewModel into Hilt's view-model lookup: BindsModule maps its fully qualified
 * class name to the instance, and KeyModule adds the same name to the key set. Both literals name
 * the same class and must change together.
 */
package cz.garrolix.androidtv.login.screens;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginWebViewModel_HiltModules {
  private LoginWebViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.login.screens.LoginWebViewModel")
    public abstract ViewModel binds(LoginWebViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the @StringKey value on binds above, or the key set and the map disagree.
      return "cz.garrolix.androidtv.login.screens.LoginWebViewModel";
    }
  }
}
