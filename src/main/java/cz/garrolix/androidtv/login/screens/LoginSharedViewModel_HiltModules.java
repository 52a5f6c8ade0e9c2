/*
 * Adds LoginSharedViewModel to Hilt's view-model map under its fully qualified class name through
 * BindsModule, and contributes the same name to the key set through KeyModule. The string in
 * @StringKey and the one returned by provide() are identical and have to stay that way.
 */
package cz.garrolix.androidtv.login.screens;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginSharedViewModel_HiltModules {
  private LoginSharedViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.login.screens.LoginSharedViewModel")
    public abstract ViewModel binds(LoginSharedViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "cz.garrolix.androidtv.login.screens.LoginSharedViewModel";
    }
  }
}
