/*
 * Registers ProfileEditViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule puts the instance into a map keyed by the class's fully qualified name, and
 * KeyModule adds that same name to a set of keys.
 */
package cz.garrolix.androidtv.profile.edit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileEditViewModel_HiltModules {
  private ProfileEditViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.profile.edit.ProfileEditViewModel")
    public abstract ViewModel binds(ProfileEditViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey used in BindsModule, so that the key set and the map name the
      // same view model.
      return "cz.garrolix.androidtv.profile.edit.ProfileEditViewModel";
    }
  }
}
