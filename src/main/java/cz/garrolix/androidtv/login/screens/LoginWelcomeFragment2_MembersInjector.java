/*
 * Fills four fields of an existing LoginWelcomeFragment2: an account type String, a
 * StringProvider, an AndroidDeviceDynamicInfo and an AppUpdateCheckUtil. The four providers are
 * stored once, through the constructor or the static create, and each injectMembers call takes one
 * value from every provider and writes it through the matching static inject method. The static
 * methods are plain field assignments with no checks, so a null value is stored as is, and each
 * one can be called alone to set a single field without touching the others.
 */
package cz.garrolix.androidtv.login.screens;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil;
import cz.garrolix.androidtv.app.AndroidDeviceDynamicInfo;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoginWelcomeFragment2_MembersInjector implements MembersInjector<LoginWelcomeFragment2> {
  private final Provider<String> accountTypeProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<AndroidDeviceDynamicInfo> androidDeviceDynamicInfoProvider;

  private final Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider;

  public LoginWelcomeFragment2_MembersInjector(Provider<String> accountTypeProvider,
      Provider<StringProvider> stringProvider,
      Provider<AndroidDeviceDynamicInfo> androidDeviceDynamicInfoProvider,
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider) {
    this.accountTypeProvider = accountTypeProvider;
    this.stringProvider = stringProvider;
    this.androidDeviceDynamicInfoProvider = androidDeviceDynamicInfoProvider;
    this.appUpdateCheckUtilProvider = appUpdateCheckUtilProvider;
  }

  public static MembersInjector<LoginWelcomeFragment2> create(
      Provider<String> accountTypeProvider, Provider<StringProvider> stringProvider,
      Provider<AndroidDeviceDynamicInfo> androidDeviceDynamicInfoProvider,
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider) {
    return new LoginWelcomeFragment2_MembersInjector(accountTypeProvider, stringProvider, androidDeviceDynamicInfoProvider, appUpdateCheckUtilProvider);
  }

  @Override
  public void injectMembers(LoginWelcomeFragment2 instance) {
    // Every provider is asked again on each call, so injecting two fragments can hand them
    // different objects unless the binding behind a provider returns a shared one. The four writes
    // are independent of each other, so their order does not matter.
    injectAccountType(instance, accountTypeProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectAndroidDeviceDynamicInfo(instance, androidDeviceDynamicInfoProvider.get());
    injectAppUpdateCheckUtil(instance, appUpdateCheckUtilProvider.get());
  }

  // The accountType name qualifier marks which String binding this field takes, since the bare
  // String type alone could not single out one binding.
  @Named("accountType")
  public static void injectAccountType(LoginWelcomeFragment2 instance, String accountType) {
    instance.accountType = accountType;
  }

  public static void injectStringProvider(LoginWelcomeFragment2 instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectAndroidDeviceDynamicInfo(LoginWelcomeFragment2 instance,
      AndroidDeviceDynamicInfo androidDeviceDynamicInfo) {
    instance.androidDeviceDynamicInfo = androidDeviceDynamicInfo;
  }

  public static void injectAppUpdateCheckUtil(LoginWelcomeFragment2 instance,
      AppUpdateCheckUtil appUpdateCheckUtil) {
    instance.appUpdateCheckUtil = appUpdateCheckUtil;
  }
}
