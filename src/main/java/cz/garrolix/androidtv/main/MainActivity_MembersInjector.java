/*
 * Copies 33 dependencies into the fields of an existing MainActivity, using Dagger's
 * MembersInjector contract. The constructor, or the static create method, stores one javax.inject
 * Provider per dependency. Nothing is resolved until injectMembers runs. Each call to
 * injectMembers asks every provider for a value once and hands it to a matching public static
 * setter that assigns the activity field directly. Those setters hold no state, so other code can
 * call them one at a time without an injector instance.
 */
package cz.garrolix.androidtv.main;

import cz.garrolix.android.collector.CollectorApi;
import cz.garrolix.android.common.media.controller.MediaController;
import cz.garrolix.android.common.media.controller.session.MediaSessionManager;
import cz.garrolix.android.common.media.queue.PlaybackQueue;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.ui.FragmentScreenshotUtil;
import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.android.repository.ContentRepository;
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil;
import cz.garrolix.android.repository.messages.HeartBeatManager;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.android.repository.service.PinLockManager;
import cz.garrolix.android.repository.service.UserService;
import cz.garrolix.android.vast.fullscreen.VastFullscreenChangedManager;
import cz.garrolix.android.vast.mute.VastMuteChangedManager;
import cz.garrolix.android.vast.nielsen.NielsenCollector;
import cz.garrolix.androidapi.Api;
import cz.garrolix.androidtv.detail.DetailResolver;
import cz.garrolix.androidtv.main.screenmanager.ScreenManager;
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;
import cz.garrolix.androidtv.playback.autostop.AutostopPlaybackManager;
import cz.garrolix.androidtv.util.AccountUtil;
import cz.garrolix.androidtv.util.AlertDialogUtil;
import cz.garrolix.androidtv.util.BeaconFwUpdateChecker;
import cz.garrolix.androidtv.util.CleanUtilImpl;
import cz.garrolix.androidtv.util.DensityUtil;
import cz.garrolix.androidtv.util.FwUpdateChecker;
import cz.garrolix.androidtv.util.MemoryManagement;
import cz.garrolix.androidtv.util.PackageUtil;
import cz.garrolix.androidtv.util.RestartUtil;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

/**
 * Sets fields on an instance that already exists instead of building one, so the activity must
 * exist before injectMembers is called. Its fields are assigned from this class, so none of them
 * can be private.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Each field keeps a provider rather than a resolved value, so resolution waits until
   * injectMembers. The providers are final and reused on every later call.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<FwUpdateChecker> fwUpdateCheckerProvider;

  private final Provider<PackageUtil> packageUtilProvider;

  private final Provider<MediaController> mediaControllerProvider;

  private final Provider<MainRxBus> mainBusProvider;

  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  private final Provider<RestartUtil> restartUtilProvider;

  private final Provider<ScreenManager> screenManagerProvider;

  private final Provider<AutostopPlaybackManager> autostopPlaybackManagerProvider;

  private final Provider<DensityUtil> densityUtilProvider;

  private final Provider<MediaSessionManager> mediaSessionManagerProvider;

  private final Provider<MemoryManagement> memoryManagementProvider;

  private final Provider<AccountUtil> accountUtilProvider;

  private final Provider<CleanUtilImpl> cleanUtilProvider;

  private final Provider<AlertDialogUtil> alertDialogUtilProvider;

  private final Provider<PlaybackQueue> playbackQueueProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<PinLockManager> pinLockManagerProvider;

  private final Provider<BeaconFwUpdateChecker> beaconFwUpdateCheckerProvider;

  /**
   * Both this provider and isPipDisabledProvider have the type Provider<Boolean>, so the compiler
   * cannot tell them apart; only their position in the constructor decides which flag each one
   * feeds.
   */
  private final Provider<Boolean> hasPictureInPictureSupportProvider;

  private final Provider<Api> apiProvider;

  private final Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider;

  private final Provider<VastMuteChangedManager> muteChangedManagerProvider;

  private final Provider<VastFullscreenChangedManager> fullscreenChangedManagerProvider;

  private final Provider<FragmentScreenshotUtil> fragmentScreenshotUtilProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<HeartBeatManager> heartBeatManagerProvider;

  private final Provider<CollectorApi> collectorApiProvider;

  private final Provider<NielsenCollector> nielsenCollectorProvider;

  private final Provider<DetailResolver> detailResolverProvider;

  private final Provider<PinInfo> pinInfoProvider;

  /**
   * Unboxed into a primitive boolean when injected, so a provider that returns null fails at that
   * point instead of leaving the flag unset.
   */
  private final Provider<Boolean> isPipDisabledProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  /**
   * Only stores references and checks none of them for null. A null provider goes unnoticed until
   * injectMembers calls get() on it and throws a NullPointerException.
   */
  public MainActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<FwUpdateChecker> fwUpdateCheckerProvider,
      Provider<PackageUtil> packageUtilProvider,
      Provider<MediaController> mediaControllerProvider,
      Provider<MainRxBus> mainBusProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<RestartUtil> restartUtilProvider,
      Provider<ScreenManager> screenManagerProvider,
      Provider<AutostopPlaybackManager> autostopPlaybackManagerProvider,
      Provider<DensityUtil> densityUtilProvider,
      Provider<MediaSessionManager> mediaSessionManagerProvider,
      Provider<MemoryManagement> memoryManagementProvider,
      Provider<AccountUtil> accountUtilProvider,
      Provider<CleanUtilImpl> cleanUtilProvider,
      Provider<AlertDialogUtil> alertDialogUtilProvider,
      Provider<PlaybackQueue> playbackQueueProvider,
      Provider<UserService> userServiceProvider,
      Provider<PinLockManager> pinLockManagerProvider,
      Provider<BeaconFwUpdateChecker> beaconFwUpdateCheckerProvider,
      Provider<Boolean> hasPictureInPictureSupportProvider,
      Provider<Api> apiProvider,
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider,
      Provider<VastMuteChangedManager> muteChangedManagerProvider,
      Provider<VastFullscreenChangedManager> fullscreenChangedManagerProvider,
      Provider<FragmentScreenshotUtil> fragmentScreenshotUtilProvider,
      Provider<StringProvider> stringProvider,
      Provider<HeartBeatManager> heartBeatManagerProvider,
      Provider<CollectorApi> collectorApiProvider,
      Provider<NielsenCollector> nielsenCollectorProvider,
      Provider<DetailResolver> detailResolverProvider,
      Provider<PinInfo> pinInfoProvider,
      Provider<Boolean> isPipDisabledProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.fwUpdateCheckerProvider = fwUpdateCheckerProvider;
    this.packageUtilProvider = packageUtilProvider;
    this.mediaControllerProvider = mediaControllerProvider;
    this.mainBusProvider = mainBusProvider;
    this.screenManagerBusProvider = screenManagerBusProvider;
    this.restartUtilProvider = restartUtilProvider;
    this.screenManagerProvider = screenManagerProvider;
    this.autostopPlaybackManagerProvider = autostopPlaybackManagerProvider;
    this.densityUtilProvider = densityUtilProvider;
    this.mediaSessionManagerProvider = mediaSessionManagerProvider;
    this.memoryManagementProvider = memoryManagementProvider;
    this.accountUtilProvider = accountUtilProvider;
    this.cleanUtilProvider = cleanUtilProvider;
    this.alertDialogUtilProvider = alertDialogUtilProvider;
    this.playbackQueueProvider = playbackQueueProvider;
    this.userServiceProvider = userServiceProvider;
    this.pinLockManagerProvider = pinLockManagerProvider;
    this.beaconFwUpdateCheckerProvider = beaconFwUpdateCheckerProvider;
    // If this argument were swapped with isPipDisabledProvider, the code would still compile,
    // because both are Provider<Boolean>, and the two flags would silently trade values.
    this.hasPictureInPictureSupportProvider = hasPictureInPictureSupportProvider;
    this.apiProvider = apiProvider;
    this.appUpdateCheckUtilProvider = appUpdateCheckUtilProvider;
    this.muteChangedManagerProvider = muteChangedManagerProvider;
    this.fullscreenChangedManagerProvider = fullscreenChangedManagerProvider;
    this.fragmentScreenshotUtilProvider = fragmentScreenshotUtilProvider;
    this.stringProvider = stringProvider;
    this.heartBeatManagerProvider = heartBeatManagerProvider;
    this.collectorApiProvider = collectorApiProvider;
    this.nielsenCollectorProvider = nielsenCollectorProvider;
    this.detailResolverProvider = detailResolverProvider;
    this.pinInfoProvider = pinInfoProvider;
    this.isPipDisabledProvider = isPipDisabledProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  /**
   * Static factory that builds a new injector on each call. It does no caching and no validation;
   * it only forwards its arguments.
   */
  public static MembersInjector<MainActivity> create(
      Provider<Preferences> preferencesProvider,
      Provider<FwUpdateChecker> fwUpdateCheckerProvider,
      Provider<PackageUtil> packageUtilProvider,
      Provider<MediaController> mediaControllerProvider,
      Provider<MainRxBus> mainBusProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<RestartUtil> restartUtilProvider,
      Provider<ScreenManager> screenManagerProvider,
      Provider<AutostopPlaybackManager> autostopPlaybackManagerProvider,
      Provider<DensityUtil> densityUtilProvider,
      Provider<MediaSessionManager> mediaSessionManagerProvider,
      Provider<MemoryManagement> memoryManagementProvider,
      Provider<AccountUtil> accountUtilProvider,
      Provider<CleanUtilImpl> cleanUtilProvider,
      Provider<AlertDialogUtil> alertDialogUtilProvider,
      Provider<PlaybackQueue> playbackQueueProvider,
      Provider<UserService> userServiceProvider,
      Provider<PinLockManager> pinLockManagerProvider,
      Provider<BeaconFwUpdateChecker> beaconFwUpdateCheckerProvider,
      Provider<Boolean> hasPictureInPictureSupportProvider,
      Provider<Api> apiProvider,
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider,
      Provider<VastMuteChangedManager> muteChangedManagerProvider,
      Provider<VastFullscreenChangedManager> fullscreenChangedManagerProvider,
      Provider<FragmentScreenshotUtil> fragmentScreenshotUtilProvider,
      Provider<StringProvider> stringProvider,
      Provider<HeartBeatManager> heartBeatManagerProvider,
      Provider<CollectorApi> collectorApiProvider,
      Provider<NielsenCollector> nielsenCollectorProvider,
      Provider<DetailResolver> detailResolverProvider,
      Provider<PinInfo> pinInfoProvider,
      Provider<Boolean> isPipDisabledProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    // Arguments are passed in exactly the constructor's parameter order. A mix-up among distinct
    // types fails to compile, but swapping the two Boolean providers would not.
    return new MainActivity_MembersInjector(preferencesProvider, fwUpdateCheckerProvider, packageUtilProvider, mediaControllerProvider, mainBusProvider, screenManagerBusProvider, restartUtilProvider, screenManagerProvider, autostopPlaybackManagerProvider, densityUtilProvider, mediaSessionManagerProvider, memoryManagementProvider, accountUtilProvider, cleanUtilProvider, alertDialogUtilProvider, playbackQueueProvider, userServiceProvider, pinLockManagerProvider, beaconFwUpdateCheckerProvider, hasPictureInPictureSupportProvider, apiProvider, appUpdateCheckUtilProvider, muteChangedManagerProvider, fullscreenChangedManagerProvider, fragmentScreenshotUtilProvider, stringProvider, heartBeatManagerProvider, collectorApiProvider, nielsenCollectorProvider, detailResolverProvider, pinInfoProvider, isPipDisabledProvider, contentRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The call order follows the field declaration order. Each provider is queried exactly once
    // per injectMembers call, so a provider shared between fields would still be asked separately
    // for each field.
    injectPreferences(instance, preferencesProvider.get());
    injectFwUpdateChecker(instance, fwUpdateCheckerProvider.get());
    injectPackageUtil(instance, packageUtilProvider.get());
    // MediaController here is the application's own type from the common media package, not the
    // Android platform class of the same name, as the import shows.
    injectMediaController(instance, mediaControllerProvider.get());
    injectMainBus(instance, mainBusProvider.get());
    injectScreenManagerBus(instance, screenManagerBusProvider.get());
    injectRestartUtil(instance, restartUtilProvider.get());
    injectScreenManager(instance, screenManagerProvider.get());
    injectAutostopPlaybackManager(instance, autostopPlaybackManagerProvider.get());
    injectDensityUtil(instance, densityUtilProvider.get());
    injectMediaSessionManager(instance, mediaSessionManagerProvider.get());
    injectMemoryManagement(instance, memoryManagementProvider.get());
    injectAccountUtil(instance, accountUtilProvider.get());
    // The value comes from a Provider<CleanUtilImpl>, so the injected object is always the
    // concrete implementation type, never an interface.
    injectCleanUtil(instance, cleanUtilProvider.get());
    injectAlertDialogUtil(instance, alertDialogUtilProvider.get());
    injectPlaybackQueue(instance, playbackQueueProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectPinLockManager(instance, pinLockManagerProvider.get());
    injectBeaconFwUpdateChecker(instance, beaconFwUpdateCheckerProvider.get());
    // The Boolean from get() is auto-unboxed to fit the primitive parameter of
    // injectHasPictureInPictureSupport; a null result throws a NullPointerException here.
    injectHasPictureInPictureSupport(instance, hasPictureInPictureSupportProvider.get());
    injectApi(instance, apiProvider.get());
    injectAppUpdateCheckUtil(instance, appUpdateCheckUtilProvider.get());
    injectMuteChangedManager(instance, muteChangedManagerProvider.get());
    injectFullscreenChangedManager(instance, fullscreenChangedManagerProvider.get());
    injectFragmentScreenshotUtil(instance, fragmentScreenshotUtilProvider.get());
    // stringProvider is the field holding the Provider, and get() on it resolves the actual
    // StringProvider.
    injectStringProvider(instance, stringProvider.get());
    injectHeartBeatManager(instance, heartBeatManagerProvider.get());
    injectCollectorApi(instance, collectorApiProvider.get());
    injectNielsenCollector(instance, nielsenCollectorProvider.get());
    injectDetailResolver(instance, detailResolverProvider.get());
    injectPinInfo(instance, pinInfoProvider.get());
    injectIsPipDisabled(instance, isPipDisabledProvider.get());
    // Last assignment; when injectMembers returns normally, all 33 fields have been overwritten.
    injectContentRepository(instance, contentRepositoryProvider.get());
  }

  /**
   * The setters are public and static, so code other than injectMembers can set a single field
   * without building an injector.
   */
  public static void injectPreferences(MainActivity instance, Preferences preferences) {
    // Assigns without a null check, so passing null clears the field.
    instance.preferences = preferences;
  }

  public static void injectFwUpdateChecker(MainActivity instance, FwUpdateChecker fwUpdateChecker) {
    instance.fwUpdateChecker = fwUpdateChecker;
  }

  public static void injectPackageUtil(MainActivity instance, PackageUtil packageUtil) {
    instance.packageUtil = packageUtil;
  }

  public static void injectMediaController(MainActivity instance, MediaController mediaController) {
    instance.mediaController = mediaController;
  }

  /**
   * The parameter type MainRxBus is defined in this same package; MainRxBus_Factory builds a new
   * one on each get().
   */
  public static void injectMainBus(MainActivity instance, MainRxBus mainBus) {
    instance.mainBus = mainBus;
  }

  public static void injectScreenManagerBus(MainActivity instance,
      ScreenManagerBus screenManagerBus) {
    // Holds the bus used alongside the ScreenManager set by injectScreenManager. The two are
    // injected separately and do not depend on each other's order.
    instance.screenManagerBus = screenManagerBus;
  }

  public static void injectRestartUtil(MainActivity instance, RestartUtil restartUtil) {
    instance.restartUtil = restartUtil;
  }

  public static void injectScreenManager(MainActivity instance, ScreenManager screenManager) {
    instance.screenManager = screenManager;
  }

  public static void injectAutostopPlaybackManager(MainActivity instance,
      AutostopPlaybackManager autostopPlaybackManager) {
    // Plain reference copy, so the activity and any other holder of this manager share the same
    // object.
    instance.autostopPlaybackManager = autostopPlaybackManager;
  }

  public static void injectDensityUtil(MainActivity instance, DensityUtil densityUtil) {
    instance.densityUtil = densityUtil;
  }

  public static void injectMediaSessionManager(MainActivity instance,
      MediaSessionManager mediaSessionManager) {
    instance.mediaSessionManager = mediaSessionManager;
  }

  public static void injectMemoryManagement(MainActivity instance,
      MemoryManagement memoryManagement) {
    instance.memoryManagement = memoryManagement;
  }

  public static void injectAccountUtil(MainActivity instance, AccountUtil accountUtil) {
    instance.accountUtil = accountUtil;
  }

  /**
   * The field receives the concrete CleanUtilImpl, so its declared type must be CleanUtilImpl or
   * one of its supertypes.
   */
  public static void injectCleanUtil(MainActivity instance, CleanUtilImpl cleanUtil) {
    instance.cleanUtil = cleanUtil;
  }

  public static void injectAlertDialogUtil(MainActivity instance, AlertDialogUtil alertDialogUtil) {
    instance.alertDialogUtil = alertDialogUtil;
  }

  public static void injectPlaybackQueue(MainActivity instance, PlaybackQueue playbackQueue) {
    instance.playbackQueue = playbackQueue;
  }

  public static void injectUserService(MainActivity instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectPinLockManager(MainActivity instance, PinLockManager pinLockManager) {
    instance.pinLockManager = pinLockManager;
  }

  public static void injectBeaconFwUpdateChecker(MainActivity instance,
      BeaconFwUpdateChecker beaconFwUpdateChecker) {
    // Kept separately from the FwUpdateChecker set by injectFwUpdateChecker. The two have
    // unrelated types and each has its own provider.
    instance.beaconFwUpdateChecker = beaconFwUpdateChecker;
  }

  @Named("hasPictureInPictureSupport")
  public static void injectHasPictureInPictureSupport(MainActivity instance,
      boolean hasPictureInPictureSupport) {
    // A primitive boolean field, so it holds false until injection has run.
    instance.hasPictureInPictureSupport = hasPictureInPictureSupport;
  }

  public static void injectApi(MainActivity instance, Api api) {
    instance.api = api;
  }

  public static void injectAppUpdateCheckUtil(MainActivity instance,
      AppUpdateCheckUtil appUpdateCheckUtil) {
    instance.appUpdateCheckUtil = appUpdateCheckUtil;
  }

  public static void injectMuteChangedManager(MainActivity instance,
      VastMuteChangedManager muteChangedManager) {
    // Stores the mute-change manager from the vast.mute package. Its fullscreen counterpart
    // follows in the next setter.
    instance.muteChangedManager = muteChangedManager;
  }

  public static void injectFullscreenChangedManager(MainActivity instance,
      VastFullscreenChangedManager fullscreenChangedManager) {
    instance.fullscreenChangedManager = fullscreenChangedManager;
  }

  public static void injectFragmentScreenshotUtil(MainActivity instance,
      FragmentScreenshotUtil fragmentScreenshotUtil) {
    // The FragmentScreenshotUtil type comes from the common UI package shared by other modules.
    instance.fragmentScreenshotUtil = fragmentScreenshotUtil;
  }

  public static void injectStringProvider(MainActivity instance, StringProvider stringProvider) {
    // The parameter and the field share the name stringProvider, but at this point the value is
    // the resolved StringProvider, not a Provider.
    instance.stringProvider = stringProvider;
  }

  public static void injectHeartBeatManager(MainActivity instance,
      HeartBeatManager heartBeatManager) {
    instance.heartBeatManager = heartBeatManager;
  }

  public static void injectCollectorApi(MainActivity instance, CollectorApi collectorApi) {
    instance.collectorApi = collectorApi;
  }

  public static void injectNielsenCollector(MainActivity instance,
      NielsenCollector nielsenCollector) {
    // NielsenCollector comes from the vast.nielsen package and is set independently of the
    // CollectorApi set just before it.
    instance.nielsenCollector = nielsenCollector;
  }

  public static void injectDetailResolver(MainActivity instance, DetailResolver detailResolver) {
    instance.detailResolver = detailResolver;
  }

  public static void injectPinInfo(MainActivity instance, PinInfo pinInfo) {
    // Only the reference is assigned; the PinInfo object is not copied or inspected.
    instance.pinInfo = pinInfo;
  }

  /**
   * Named isPipDisabled so that it pairs with the other Boolean qualifier,
   * hasPictureInPictureSupport. Both are needed because the two values share a type.
   */
  @Named("isPipDisabled")
  public static void injectIsPipDisabled(MainActivity instance, boolean isPipDisabled) {
    // Unboxed before the call, so this assignment never sees a null.
    instance.isPipDisabled = isPipDisabled;
  }

  public static void injectContentRepository(MainActivity instance,
      ContentRepository contentRepository) {
    // Final setter; nothing after it depends on the order in which the fields were filled.
    instance.contentRepository = contentRepository;
  }
}
