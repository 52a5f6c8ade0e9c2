/*
 * Makes WarningAlertDialogUtil objects for Dagger's Factory interface from providers of an
 * AlertDialogUtil and a StringProvider. create() keeps both providers. Each get() resolves them
 * and builds the object through newInstance().
 */
package cz.garrolix.androidtv.util;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WarningAlertDialogUtil_Factory implements Factory<WarningAlertDialogUtil> {
  private final Provider<AlertDialogUtil> alertDialogUtilProvider;
  private final Provider<StringProvider> stringProvider;

  public WarningAlertDialogUtil_Factory(
      Provider<AlertDialogUtil> alertDialogUtilProvider,
      Provider<StringProvider> stringProvider) {
    this.alertDialogUtilProvider = alertDialogUtilProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public WarningAlertDialogUtil get() {
    // The AlertDialogUtil argument comes first and the StringProvider second, matching the
    // constructor, and each call produces a fresh WarningAlertDialogUtil.
    return newInstance(alertDialogUtilProvider.get(), stringProvider.get());
  }

  public static WarningAlertDialogUtil_Factory create(
      Provider<AlertDialogUtil> alertDialogUtilProvider,
      Provider<StringProvider> stringProvider) {
    return new WarningAlertDialogUtil_Factory(alertDialogUtilProvider, stringProvider);
  }

  public static WarningAlertDialogUtil newInstance(
      AlertDialogUtil alertDialogUtil, StringProvider stringProvider) {
    return new WarningAlertDialogUtil(alertDialogUtil, stringProvider);
  }
}
