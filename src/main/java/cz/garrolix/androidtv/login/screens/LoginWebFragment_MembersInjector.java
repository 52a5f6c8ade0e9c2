/*
 * Populates four fields of a LoginWebFragment: the account type string, a StringProvider, device
 * info and the app-update checker. injectMembers fetches each value from its provider in that
 * order and writes it directly into the fragment, so those fields must be reachable from this
 * package. Each static inject method sets one field and can be used on its own.
 */
package cz.garrolix.androidtv.login.screens;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil;
import cz.garrolix.androidtv.app.AndroidDeviceDynamicInfo;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class LoginWebFragment_MembersInjector implements MembersInjector<LoginWebFragment> {
  /**
   * Holds the String binding selected by the accountType qualifier that is shown on
   * injectAccountType.
   */
  private final Provider<String> accountTypeProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<AndroidDeviceDynamicInfo> androidDeviceDynamicInfoProvider;

  private final Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider;

  public LoginWebFragment_MembersInjector(Provider<String> accountTypeProvider,
      Provider<StringProvider> stringProvider,
      Provider<AndroidDeviceDynamicInfo> androidDeviceDynamicInfoProvider,
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider) {
    this.accountTypeProvider = accountTypeProvider;
    this.stringProvider = stringProvider;
    this.androidDeviceDynamicInfoProvider = androidDeviceDynamicInfoProvider;
    this.appUpdateCheckUtilProvider = appUpdateCheckUtilProvider;
  }

  public static MembersInjector<LoginWebFragment> create(Provider<String> accountTypeProvider,
      Provider<StringProvider> stringProvider,
      Provider<AndroidDeviceDynamicInfo> androidDeviceDynamicInfoProvider,
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider) {
    return new LoginWebFragment_MembersInjector(accountTypeProvider, stringProvider, androidDeviceDynamicInfoProvider, appUpdateCheckUtilProvider);
  }

  @Override
  public void injectMembers(LoginWebFragment instance) {
    // Providers are queried at injection time rather than at construction, so each injected
    // fragment gets the values current for that call.
    injectAccountType(instance, accountTypeProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectAndroidDeviceDynamicInfo(instance, androidDeviceDynamicInfoProvider.get());
    injectAppUpdateCheckUtil(instance, appUpdateCheckUtilProvider.get());
  }

  /**
   * The qualifier marks this String as the account type, distinct from any other String binding.
   */
  @Named("accountType")
  public static void injectAccountType(LoginWebFragment instance, String accountType) {
    instance.accountType = accountType;
  }

  public static void injectStringProvider(LoginWebFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectAndroidDeviceDynamicInfo(LoginWebFragment instance,
      AndroidDeviceDynamicInfo androidDeviceDynamicInfo) {
    instance.androidDeviceDynamicInfo = androidDeviceDynamicInfo;
  }

  public static void injectAppUpdateCheckUtil(LoginWebFragment instance,
      AppUpdateCheckUtil appUpdateCheckUtil) {
    instance.appUpdateCheckUtil = appUpdateCheckUtil;
  }
}
