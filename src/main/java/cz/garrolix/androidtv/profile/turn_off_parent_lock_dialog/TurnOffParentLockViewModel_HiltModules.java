/*
 * Registers TurnOffParentLockViewModel for Hilt's view model lookup. BindsModule enters it in a
 * map of ViewModels keyed by its fully qualified class name, and KeyModule adds that same name to
 * a set of keys. Neither module can be instantiated, so Dagger uses only their annotated methods.
 */
package cz.garrolix.androidtv.profile.turn_off_parent_lock_dialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TurnOffParentLockViewModel_HiltModules {
  private TurnOffParentLockViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key text matches the return value of KeyModule.provide exactly.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.profile.turn_off_parent_lock_dialog.TurnOffParentLockViewModel")
    public abstract ViewModel binds(TurnOffParentLockViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "cz.garrolix.androidtv.profile.turn_off_parent_lock_dialog.TurnOffParentLockViewModel";
    }
  }
}
