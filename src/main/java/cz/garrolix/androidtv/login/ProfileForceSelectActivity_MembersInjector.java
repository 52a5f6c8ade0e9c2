/*
 * Injects the MainRxBus into a ProfileForceSelectActivity: injectMembers pulls one bus from the
 * provider and writes it to the activity's mainBus field through the static setter.
 */
package cz.garrolix.androidtv.login;

import cz.garrolix.androidtv.main.MainRxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileForceSelectActivity_MembersInjector implements MembersInjector<ProfileForceSelectActivity> {
  private final Provider<MainRxBus> mainBusProvider;

  public ProfileForceSelectActivity_MembersInjector(Provider<MainRxBus> mainBusProvider) {
    this.mainBusProvider = mainBusProvider;
  }

  public static MembersInjector<ProfileForceSelectActivity> create(
      Provider<MainRxBus> mainBusProvider) {
    return new ProfileForceSelectActivity_MembersInjector(mainBusProvider);
  }

  @Override
  public void injectMembers(ProfileForceSelectActivity instance) {
    injectMainBus(instance, mainBusProvider.get());
  }

  /**
   * Direct field write, so mainBus cannot be private in ProfileForceSelectActivity; no null check
   * is made.
   */
  public static void injectMainBus(ProfileForceSelectActivity instance, MainRxBus mainBus) {
    instance.mainBus = mainBus;
  }
}
