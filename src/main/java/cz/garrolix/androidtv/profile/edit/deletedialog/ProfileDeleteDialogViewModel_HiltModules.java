/*
 * Registers ProfileDeleteDialogViewModel with Hilt's view model lookup through two Dagger modules.
 * BindsModule binds the instance into a map keyed by the class's fully qualified name, and
 * KeyModule contributes the same name to the set of keys.
 */
package cz.garrolix.androidtv.profile.edit.deletedialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileDeleteDialogViewModel_HiltModules {
  private ProfileDeleteDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.profile.edit.deletedialog.ProfileDeleteDialogViewModel")
    public abstract ViewModel binds(ProfileDeleteDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey in BindsModule so that the key set and the map refer to the same
      // entry.
      return "cz.garrolix.androidtv.profile.edit.deletedialog.ProfileDeleteDialogViewModel";
    }
  }
}
