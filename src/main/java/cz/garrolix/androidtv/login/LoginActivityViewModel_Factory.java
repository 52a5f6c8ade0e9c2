/*
 * Builds LoginActivityViewModel instances from thirteen dependencies: preferences, repositories,
 * login and account helpers, DRM info, a cleanup utility, time, collectors, API handlers and
 * profile management. The constructor stores one Provider per dependency. get() calls every
 * provider once, in declaration order, and forwards the values to newInstance, which calls the
 * view model constructor in the same order. create is a static wrapper around the constructor, and
 * newInstance lets other code build the view model from explicit values.
 */
package cz.garrolix.androidtv.login;

import cz.garrolix.android.collector.CollectorApi;
import cz.garrolix.android.common.time.TimeUtil;
import cz.garrolix.android.drm.DrmInfo;
import cz.garrolix.android.repository.MiscRepository;
import cz.garrolix.android.repository.UserRepository;
import cz.garrolix.android.repository.epg.EpgRepository;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.android.repository.profile.ProfileManager;
import cz.garrolix.android.vast.nielsen.NielsenCollector;
import cz.garrolix.androidapi.ApiHandlers;
import cz.garrolix.androidtv.util.AccountUtil;
import cz.garrolix.androidtv.util.CleanUtilImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A creation functor for {@link LoginActivityViewModel}
 */
public final class LoginActivityViewModel_Factory implements Factory<LoginActivityViewModel> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<MiscRepository> miscRepositoryProvider;

  private final Provider<EpgRepository> epgRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LoginService> loginServiceProvider;

  private final Provider<AccountUtil> accountUtilProvider;

  private final Provider<DrmInfo> drmInfoProvider;

  /**
   * Requests CleanUtilImpl by that exact type, so the graph must hold a binding for this type
   * itself; a binding for a supertype alone does not satisfy it.
   */
  private final Provider<CleanUtilImpl> cleanUtilProvider;

  private final Provider<TimeUtil> timeUtilProvider;

  private final Provider<CollectorApi> collectorApiProvider;

  private final Provider<ApiHandlers> apiHandlersProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<NielsenCollector> nielsenCollectorProvider;

  /**
   * Only stores the providers. No dependency is created until get() runs.
   */
  public LoginActivityViewModel_Factory(Provider<Preferences> preferencesProvider,
      Provider<MiscRepository> miscRepositoryProvider, Provider<EpgRepository> epgRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LoginService> loginServiceProvider, Provider<AccountUtil> accountUtilProvider,
      Provider<DrmInfo> drmInfoProvider, Provider<CleanUtilImpl> cleanUtilProvider,
      Provider<TimeUtil> timeUtilProvider, Provider<CollectorApi> collectorApiProvider,
      Provider<ApiHandlers> apiHandlersProvider, Provider<ProfileManager> profileManagerProvider,
      Provider<NielsenCollector> nielsenCollectorProvider) {
    this.preferencesProvider = preferencesProvider;
    this.miscRepositoryProvider = miscRepositoryProvider;
    this.epgRepositoryProvider = epgRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.accountUtilProvider = accountUtilProvider;
    this.drmInfoProvider = drmInfoProvider;
    this.cleanUtilProvider = cleanUtilProvider;
    this.timeUtilProvider = timeUtilProvider;
    this.collectorApiProvider = collectorApiProvider;
    this.apiHandlersProvider = apiHandlersProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.nielsenCollectorProvider = nielsenCollectorProvider;
  }

  @Override
  public LoginActivityViewModel get() {
    // Each provider is asked on every call, so a failure in any one of them propagates out of
    // get() and no view model is built; providers earlier in the list may already have been
    // invoked by then.
    return newInstance(preferencesProvider.get(), miscRepositoryProvider.get(), epgRepositoryProvider.get(), userRepositoryProvider.get(), loginServiceProvider.get(), accountUtilProvider.get(), drmInfoProvider.get(), cleanUtilProvider.get(), timeUtilProvider.get(), collectorApiProvider.get(), apiHandlersProvider.get(), profileManagerProvider.get(), nielsenCollectorProvider.get());
  }

  /**
   * Returns a new factory on each call, holding the given providers; unlike the dependency-free
   * factories, there is no shared instance.
   */
  public static LoginActivityViewModel_Factory create(Provider<Preferences> preferencesProvider,
      Provider<MiscRepository> miscRepositoryProvider, Provider<EpgRepository> epgRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LoginService> loginServiceProvider, Provider<AccountUtil> accountUtilProvider,
      Provider<DrmInfo> drmInfoProvider, Provider<CleanUtilImpl> cleanUtilProvider,
      Provider<TimeUtil> timeUtilProvider, Provider<CollectorApi> collectorApiProvider,
      Provider<ApiHandlers> apiHandlersProvider, Provider<ProfileManager> profileManagerProvider,
      Provider<NielsenCollector> nielsenCollectorProvider) {
    return new LoginActivityViewModel_Factory(preferencesProvider, miscRepositoryProvider, epgRepositoryProvider, userRepositoryProvider, loginServiceProvider, accountUtilProvider, drmInfoProvider, cleanUtilProvider, timeUtilProvider, collectorApiProvider, apiHandlersProvider, profileManagerProvider, nielsenCollectorProvider);
  }

  /**
   * The parameter order must match LoginActivityViewModel's constructor exactly. get() and create
   * rely on the same order, so adding a dependency means updating the fields, the parameter lists
   * and the forwarding calls together.
   */
  public static LoginActivityViewModel newInstance(Preferences preferences,
      MiscRepository miscRepository, EpgRepository epgRepository, UserRepository userRepository,
      LoginService loginService, AccountUtil accountUtil, DrmInfo drmInfo,
      CleanUtilImpl cleanUtil, TimeUtil timeUtil, CollectorApi collectorApi,
      ApiHandlers apiHandlers, ProfileManager profileManager,
      NielsenCollector nielsenCollector) {
    return new LoginActivityViewModel(preferences, miscRepository, epgRepository, userRepository, loginService, accountUtil, drmInfo, cleanUtil, timeUtil, collectorApi, apiHandlers, profileManager, nielsenCollector);
  }
}
