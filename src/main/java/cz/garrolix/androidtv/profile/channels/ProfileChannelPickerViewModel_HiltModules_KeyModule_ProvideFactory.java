/*
 * Supplies the ProfileChannelPickerViewModel key string from KeyModule.provide as a Dagger
 * Factory, through one shared factory instance.
 */
package cz.garrolix.androidtv.profile.channels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileChannelPickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProfileChannelPickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so get never yields
    // null.
    return Preconditions.checkNotNullFromProvides(ProfileChannelPickerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder-class idiom: INSTANCE is built on the first create call, and class initialization makes
   * that thread-safe.
   */
  private static final class InstanceHolder {
    private static final ProfileChannelPickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileChannelPickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
