/*
 * Registers ForgottenMethodInfoViewModel with Hilt's ViewModel lookup through two modules.
 * KeyModule adds the class name to the key set, and BindsModule maps that same name to the
 * ViewModel.
 */
package cz.garrolix.androidtv.profile.forgotten_methods.info;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ForgottenMethodInfoViewModel_HiltModules {
  private ForgottenMethodInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey in BindsModule character for character, or the key set and the
      // map would name different entries.
      return "cz.garrolix.androidtv.profile.forgotten_methods.info.ForgottenMethodInfoViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.profile.forgotten_methods.info.ForgottenMethodInfoViewModel")
    public abstract ViewModel binds(ForgottenMethodInfoViewModel vm);
  }
}
