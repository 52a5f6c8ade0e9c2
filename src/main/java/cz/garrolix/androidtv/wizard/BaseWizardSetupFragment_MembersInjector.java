/*
 * Fills eight fields of a BaseWizardSetupFragment from Dagger providers: Preferences,
 * PendingError, DrawableProvider, AccountUtil, StringEvaluator, MiscRepository, StringProvider and
 * AppUpdateCheckUtil. The constructor and create only store the providers. Nothing is resolved
 * until injectMembers, which calls get() on each provider and writes the result through the
 * matching static helper. The static helpers can also be called on their own to set a single field
 * with a value the caller already holds.
 */
package cz.garrolix.androidtv.wizard;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.repository.MiscRepository;
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.androidtv.util.AccountUtil;
import cz.garrolix.androidtv.util.DrawableProvider;
import cz.garrolix.androidtv.util.StringEvaluator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseWizardSetupFragment_MembersInjector implements MembersInjector<BaseWizardSetupFragment> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<PendingError> pendingErrorProvider;

  private final Provider<DrawableProvider> drawableProvider;

  private final Provider<AccountUtil> accountUtilProvider;

  private final Provider<StringEvaluator> stringEvaluatorProvider;

  private final Provider<MiscRepository> miscRepositoryProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider;

  /**
   * Keeping the providers unresolved means that building this injector creates none of the eight
   * dependencies. Each one is created, or taken from its scope, only when injectMembers runs.
   */
  public BaseWizardSetupFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<PendingError> pendingErrorProvider, Provider<DrawableProvider> drawableProvider,
      Provider<AccountUtil> accountUtilProvider, Provider<StringEvaluator> stringEvaluatorProvider,
      Provider<MiscRepository> miscRepositoryProvider, Provider<StringProvider> stringProvider,
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider) {
    this.preferencesProvider = preferencesProvider;
    this.pendingErrorProvider = pendingErrorProvider;
    this.drawableProvider = drawableProvider;
    this.accountUtilProvider = accountUtilProvider;
    this.stringEvaluatorProvider = stringEvaluatorProvider;
    this.miscRepositoryProvider = miscRepositoryProvider;
    this.stringProvider = stringProvider;
    this.appUpdateCheckUtilProvider = appUpdateCheckUtilProvider;
  }

  /**
   * create takes the same eight providers in the same order as the constructor and simply forwards
   * them.
   */
  public static MembersInjector<BaseWizardSetupFragment> create(
      Provider<Preferences> preferencesProvider, Provider<PendingError> pendingErrorProvider,
      Provider<DrawableProvider> drawableProvider, Provider<AccountUtil> accountUtilProvider,
      Provider<StringEvaluator> stringEvaluatorProvider,
      Provider<MiscRepository> miscRepositoryProvider, Provider<StringProvider> stringProvider,
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider) {
    return new BaseWizardSetupFragment_MembersInjector(preferencesProvider, pendingErrorProvider, drawableProvider, accountUtilProvider, stringEvaluatorProvider, miscRepositoryProvider, stringProvider, appUpdateCheckUtilProvider);
  }

  /**
   * The fields are set one at a time in a fixed order. If a provider throws, the fields before it
   * are already assigned and the ones after it are left untouched by this call.
   */
  @Override
  public void injectMembers(BaseWizardSetupFragment instance) {
    injectPreferences(instance, preferencesProvider.get());
    // PendingError is built around an ErrorToMessageConverter, as PendingError_Factory shows. The
    // fragment gets whatever instance this provider returns, whether shared or new depends on its
    // binding.
    injectPendingError(instance, pendingErrorProvider.get());
    injectDrawableProvider(instance, drawableProvider.get());
    injectAccountUtil(instance, accountUtilProvider.get());
    injectStringEvaluator(instance, stringEvaluatorProvider.get());
    injectMiscRepository(instance, miscRepositoryProvider.get());
    injectStringProvider(instance, stringProvider.get());
    // Because it comes last, the update checker is never set when any earlier provider fails.
    injectAppUpdateCheckUtil(instance, appUpdateCheckUtilProvider.get());
  }

  /**
   * Each static helper is a plain field store with no null check, so passing null leaves that
   * fragment field null. The direct write requires the field to be visible from this package.
   */
  public static void injectPreferences(BaseWizardSetupFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPendingError(BaseWizardSetupFragment instance,
      PendingError pendingError) {
    instance.pendingError = pendingError;
  }

  public static void injectDrawableProvider(BaseWizardSetupFragment instance,
      DrawableProvider drawableProvider) {
    instance.drawableProvider = drawableProvider;
  }

  public static void injectAccountUtil(BaseWizardSetupFragment instance, AccountUtil accountUtil) {
    instance.accountUtil = accountUtil;
  }

  public static void injectStringEvaluator(BaseWizardSetupFragment instance,
      StringEvaluator stringEvaluator) {
    instance.stringEvaluator = stringEvaluator;
  }

  public static void injectMiscRepository(BaseWizardSetupFragment instance,
      MiscRepository miscRepository) {
    instance.miscRepository = miscRepository;
  }

  public static void injectStringProvider(BaseWizardSetupFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectAppUpdateCheckUtil(BaseWizardSetupFragment instance,
      AppUpdateCheckUtil appUpdateCheckUtil) {
    instance.appUpdateCheckUtil = appUpdateCheckUtil;
  }
}
