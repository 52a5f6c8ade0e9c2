/*
 * Supplies a LoginWizardActivity with its DensityUtil. injectMembers asks the stored provider for
 * a value on each call and stores it through injectDensityUtil, which can also be called directly
 * with an existing instance.
 */
package cz.garrolix.androidtv.wizard;

import cz.garrolix.androidtv.util.DensityUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginWizardActivity_MembersInjector implements MembersInjector<LoginWizardActivity> {
  private final Provider<DensityUtil> densityUtilProvider;

  public LoginWizardActivity_MembersInjector(Provider<DensityUtil> densityUtilProvider) {
    this.densityUtilProvider = densityUtilProvider;
  }

  public static MembersInjector<LoginWizardActivity> create(
      Provider<DensityUtil> densityUtilProvider) {
    return new LoginWizardActivity_MembersInjector(densityUtilProvider);
  }

  @Override
  public void injectMembers(LoginWizardActivity instance) {
    injectDensityUtil(instance, densityUtilProvider.get());
  }

  public static void injectDensityUtil(LoginWizardActivity instance, DensityUtil densityUtil) {
    // This is a plain field store with no null check, so the activity field must be visible from
    // this package.
    instance.densityUtil = densityUtil;
  }
}
