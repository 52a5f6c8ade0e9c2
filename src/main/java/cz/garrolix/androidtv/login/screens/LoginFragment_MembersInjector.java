/*
 * Fills four injectable fields of a LoginFragment from providers captured at construction.
 * injectMembers asks each provider for a value on every call and assigns it directly to the
 * fragment's field, so those fields must be visible from this package. Each static inject method
 * sets a single field and does not depend on the others.
 */
package cz.garrolix.androidtv.login.screens;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.ui.FragmentScreenshotUtil;
import cz.garrolix.androidtv.app.AndroidDeviceDynamicInfo;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  /**
   * Holds the String binding chosen by the accountType qualifier that is shown on
   * injectAccountType.
   */
  private final Provider<String> accountTypeProvider;

  private final Provider<FragmentScreenshotUtil> fragmentScreenshotUtilProvider;

  private final Provider<AndroidDeviceDynamicInfo> androidDeviceDynamicInfoProvider;

  private final Provider<StringProvider> stringProvider;

  public LoginFragment_MembersInjector(Provider<String> accountTypeProvider,
      Provider<FragmentScreenshotUtil> fragmentScreenshotUtilProvider,
      Provider<AndroidDeviceDynamicInfo> androidDeviceDynamicInfoProvider,
      Provider<StringProvider> stringProvider) {
    this.accountTypeProvider = accountTypeProvider;
    this.fragmentScreenshotUtilProvider = fragmentScreenshotUtilProvider;
    this.androidDeviceDynamicInfoProvider = androidDeviceDynamicInfoProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<LoginFragment> create(Provider<String> accountTypeProvider,
      Provider<FragmentScreenshotUtil> fragmentScreenshotUtilProvider,
      Provider<AndroidDeviceDynamicInfo> androidDeviceDynamicInfoProvider,
      Provider<StringProvider> stringProvider) {
    return new LoginFragment_MembersInjector(accountTypeProvider, fragmentScreenshotUtilProvider, androidDeviceDynamicInfoProvider, stringProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Values are fetched when injection runs, not when the injector is built; depending on the
    // provider's scope, injecting two fragments can give them the same object or different ones.
    injectAccountType(instance, accountTypeProvider.get());
    injectFragmentScreenshotUtil(instance, fragmentScreenshotUtilProvider.get());
    injectAndroidDeviceDynamicInfo(instance, androidDeviceDynamicInfoProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  /**
   * The qualifier records which String binding is meant, since an unqualified String would not
   * identify the account type.
   */
  @Named("accountType")
  public static void injectAccountType(LoginFragment instance, String accountType) {
    instance.accountType = accountType;
  }

  public static void injectFragmentScreenshotUtil(LoginFragment instance,
      FragmentScreenshotUtil fragmentScreenshotUtil) {
    instance.fragmentScreenshotUtil = fragmentScreenshotUtil;
  }

  public static void injectAndroidDeviceDynamicInfo(LoginFragment instance,
      AndroidDeviceDynamicInfo androidDeviceDynamicInfo) {
    instance.androidDeviceDynamicInfo = androidDeviceDynamicInfo;
  }

  public static void injectStringProvider(LoginFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
