/*
 * Registers ForgottenMethodsViewModel for Hilt's ViewModel lookup. KeyModule contributes its class
 * name to the key set, and BindsModule binds the ViewModel into the map under that same name.
 */
package cz.garrolix.androidtv.profile.forgotten_methods.select;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ForgottenMethodsViewModel_HiltModules {
  private ForgottenMethodsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "cz.garrolix.androidtv.profile.forgotten_methods.select.ForgottenMethodsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body: Dagger reads only the signature, to treat the ViewModel as a map
     * value of type ViewModel.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.profile.forgotten_methods.select.ForgottenMethodsViewModel")
    public abstract ViewModel binds(ForgottenMethodsViewModel vm);
  }
}
