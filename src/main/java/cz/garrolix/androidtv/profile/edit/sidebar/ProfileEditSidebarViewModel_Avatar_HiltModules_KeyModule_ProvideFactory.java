/*
 * Supplies Avatar's view-model key string as a Dagger Factory. It delegates to KeyModule.provide,
 * and checkNotNullFromProvides rejects a null return.
 */
package cz.garrolix.androidtv.profile.edit.sidebar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileEditSidebarViewModel_Avatar_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProfileEditSidebarViewModel_Avatar_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so create hands out one shared instance instead of allocating.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProfileEditSidebarViewModel_Avatar_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialised only when create first reads INSTANCE, which makes creation
   * lazy without explicit locking.
   */
  private static final class InstanceHolder {
    private static final ProfileEditSidebarViewModel_Avatar_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileEditSidebarViewModel_Avatar_HiltModules_KeyModule_ProvideFactory();
  }
}
