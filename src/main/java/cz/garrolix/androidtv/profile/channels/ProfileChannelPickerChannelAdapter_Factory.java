/*
 * Creates ProfileChannelPickerChannelAdapter objects through its no-argument constructor. The
 * factory holds no providers, so a single instance from InstanceHolder serves every create call.
 */
package cz.garrolix.androidtv.profile.channels;

import dagger.internal.Factory;

public final class ProfileChannelPickerChannelAdapter_Factory implements Factory<ProfileChannelPickerChannelAdapter> {
  @Override
  public ProfileChannelPickerChannelAdapter get() {
    // Each get builds a new adapter; only the factory object is shared.
    return newInstance();
  }

  public static ProfileChannelPickerChannelAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProfileChannelPickerChannelAdapter newInstance() {
    return new ProfileChannelPickerChannelAdapter();
  }

  private static final class InstanceHolder {
    private static final ProfileChannelPickerChannelAdapter_Factory INSTANCE = new ProfileChannelPickerChannelAdapter_Factory();
  }
}
