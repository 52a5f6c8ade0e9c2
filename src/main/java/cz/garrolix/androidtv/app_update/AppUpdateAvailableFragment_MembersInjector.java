/*
 * Fills the injectable fields of an AppUpdateAvailableFragment from eleven providers kept since
 * construction. injectMembers asks each provider for a value at call time and passes it on. The
 * first eight values go to the static setters of BaseWizardSetupFragment_MembersInjector, and the
 * last three go to this class's own static setters. Those setters are public, so a caller that
 * already holds a value can set one field without going through a provider.
 */
package cz.garrolix.androidtv.app_update;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.repository.MiscRepository;
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.androidtv.main.MainRxBus;
import cz.garrolix.androidtv.util.AccountUtil;
import cz.garrolix.androidtv.util.AppLauncher;
import cz.garrolix.androidtv.util.DrawableProvider;
import cz.garrolix.androidtv.util.GooglePlayStoreUtil;
import cz.garrolix.androidtv.util.StringEvaluator;
import cz.garrolix.androidtv.wizard.BaseWizardSetupFragment_MembersInjector;
import cz.garrolix.androidtv.wizard.PendingError;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppUpdateAvailableFragment_MembersInjector implements MembersInjector<AppUpdateAvailableFragment> {
  /**
   * The providers are read only inside injectMembers and never at construction, so a provider that
   * builds its value on demand is not touched until a fragment is injected.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<PendingError> pendingErrorProvider;

  private final Provider<DrawableProvider> drawableProvider;

  private final Provider<AccountUtil> accountUtilProvider;

  private final Provider<StringEvaluator> stringEvaluatorProvider;

  private final Provider<MiscRepository> miscRepositoryProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider;

  private final Provider<GooglePlayStoreUtil> googlePlayStoreUtilProvider;

  private final Provider<AppLauncher> appLauncherProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  /**
   * Keeps each provider as given and checks none for null. A null provider therefore shows up only
   * as a NullPointerException when injectMembers calls get() on it.
   */
  public AppUpdateAvailableFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<PendingError> pendingErrorProvider,
      Provider<DrawableProvider> drawableProvider,
      Provider<AccountUtil> accountUtilProvider,
      Provider<StringEvaluator> stringEvaluatorProvider,
      Provider<MiscRepository> miscRepositoryProvider,
      Provider<StringProvider> stringProvider,
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider,
      Provider<GooglePlayStoreUtil> googlePlayStoreUtilProvider,
      Provider<AppLauncher> appLauncherProvider, Provider<MainRxBus> mainRxBusProvider) {
    this.preferencesProvider = preferencesProvider;
    this.pendingErrorProvider = pendingErrorProvider;
    this.drawableProvider = drawableProvider;
    this.accountUtilProvider = accountUtilProvider;
    this.stringEvaluatorProvider = stringEvaluatorProvider;
    this.miscRepositoryProvider = miscRepositoryProvider;
    this.stringProvider = stringProvider;
    this.appUpdateCheckUtilProvider = appUpdateCheckUtilProvider;
    this.googlePlayStoreUtilProvider = googlePlayStoreUtilProvider;
    this.appLauncherProvider = appLauncherProvider;
    this.mainRxBusProvider = mainRxBusProvider;
  }

  /**
   * Static entry point that wraps the same eleven providers in an injector; every call returns a
   * new, distinct instance.
   */
  public static MembersInjector<AppUpdateAvailableFragment> create(
      Provider<Preferences> preferencesProvider, Provider<PendingError> pendingErrorProvider,
      Provider<DrawableProvider> drawableProvider, Provider<AccountUtil> accountUtilProvider,
      Provider<StringEvaluator> stringEvaluatorProvider,
      Provider<MiscRepository> miscRepositoryProvider, Provider<StringProvider> stringProvider,
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider,
      Provider<GooglePlayStoreUtil> googlePlayStoreUtilProvider,
      Provider<AppLauncher> appLauncherProvider, Provider<MainRxBus> mainRxBusProvider) {
    return new AppUpdateAvailableFragment_MembersInjector(preferencesProvider, pendingErrorProvider, drawableProvider, accountUtilProvider, stringEvaluatorProvider, miscRepositoryProvider, stringProvider, appUpdateCheckUtilProvider, googlePlayStoreUtilProvider, appLauncherProvider, mainRxBusProvider);
  }

  /**
   * Each call asks every provider again and overwrites whatever the fields held. If a provider
   * hands out a fresh object per get(), injecting the same fragment twice replaces earlier
   * objects.
   */
  @Override
  public void injectMembers(AppUpdateAvailableFragment instance) {
    // The eight values passed through BaseWizardSetupFragment_MembersInjector are written first.
    // They are therefore already set before the three fields handled by this class are assigned.
    BaseWizardSetupFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseWizardSetupFragment_MembersInjector.injectPendingError(instance, pendingErrorProvider.get());
    BaseWizardSetupFragment_MembersInjector.injectDrawableProvider(instance, drawableProvider.get());
    BaseWizardSetupFragment_MembersInjector.injectAccountUtil(instance, accountUtilProvider.get());
    BaseWizardSetupFragment_MembersInjector.injectStringEvaluator(instance, stringEvaluatorProvider.get());
    BaseWizardSetupFragment_MembersInjector.injectMiscRepository(instance, miscRepositoryProvider.get());
    BaseWizardSetupFragment_MembersInjector.injectStringProvider(instance, stringProvider.get());
    BaseWizardSetupFragment_MembersInjector.injectAppUpdateCheckUtil(instance, appUpdateCheckUtilProvider.get());
    // The remaining three fields are written by the setters declared below in this class.
    injectGooglePlayStoreUtil(instance, googlePlayStoreUtilProvider.get());
    injectAppLauncher(instance, appLauncherProvider.get());
    injectMainRxBus(instance, mainRxBusProvider.get());
  }

  /**
   * Assigns the field directly, so googlePlayStoreUtil in AppUpdateAvailableFragment must not be
   * private and must be reachable from this package. The same holds for appLauncher and mainRxBus
   * in the two setters below.
   */
  public static void injectGooglePlayStoreUtil(AppUpdateAvailableFragment instance,
      GooglePlayStoreUtil googlePlayStoreUtil) {
    instance.googlePlayStoreUtil = googlePlayStoreUtil;
  }

  public static void injectAppLauncher(AppUpdateAvailableFragment instance,
      AppLauncher appLauncher) {
    instance.appLauncher = appLauncher;
  }

  public static void injectMainRxBus(AppUpdateAvailableFragment instance, MainRxBus mainRxBus) {
    instance.mainRxBus = mainRxBus;
  }
}
