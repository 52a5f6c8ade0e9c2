/*
 * Registers ProfileEditSidebarViewModel.Avatar with Hilt's view-model lookup. BindsModule puts the
 * Avatar instance into a ViewModel map under the class's binary name. KeyModule adds the same name
 * to a separate key set.
 */
package cz.garrolix.androidtv.profile.edit.sidebar;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileEditSidebarViewModel_Avatar_HiltModules {
  /**
   * Private constructor: the outer class only groups the two modules and is never instantiated.
   */
  private ProfileEditSidebarViewModel_Avatar_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must match KeyModule.provide character for character, including the $ before
     * the nested name Avatar, or the map entry and key set fall out of step.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.profile.edit.sidebar.ProfileEditSidebarViewModel$Avatar")
    public abstract ViewModel binds(ProfileEditSidebarViewModel.Avatar vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "cz.garrolix.androidtv.profile.edit.sidebar.ProfileEditSidebarViewModel$Avatar";
    }
  }
}
