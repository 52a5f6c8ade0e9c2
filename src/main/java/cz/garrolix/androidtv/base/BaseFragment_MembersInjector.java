/*
 * Fills the single injectable field of a BaseFragment. injectMembers takes a value from the stored
 * provider and writes it through the static setter, which callers holding a ready value can also
 * use directly.
 */
package cz.garrolix.androidtv.base;

import cz.garrolix.androidtv.util.AlertDialogUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<AlertDialogUtil> alertDialogUtilProvider;

  public BaseFragment_MembersInjector(Provider<AlertDialogUtil> alertDialogUtilProvider) {
    this.alertDialogUtilProvider = alertDialogUtilProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<AlertDialogUtil> alertDialogUtilProvider) {
    return new BaseFragment_MembersInjector(alertDialogUtilProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectAlertDialogUtil(instance, alertDialogUtilProvider.get());
  }

  public static void injectAlertDialogUtil(BaseFragment instance,
      AlertDialogUtil alertDialogUtil) {
    // Direct field write, so alertDialogUtil must stay non-private and visible from this package.
    instance.alertDialogUtil = alertDialogUtil;
  }
}
