/*
 * Fills the injected fields of a PlayerFragment from thirteen providers held by this injector.
 * create() stores the providers, and injectMembers() resolves each one in turn and passes the
 * value to a static setter. Each setter assigns one field of the fragment directly, so those
 * fields must be reachable from this package and not private. The fragment's injected fields hold
 * no injected values until injectMembers() has run. The static setters can also be called alone to
 * set a single field without resolving the other providers.
 */
package cz.garrolix.androidtv.player;

import cz.garrolix.android.common.media.queue.PlaybackQueue;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.entities.playable.PlayableConverter;
import cz.garrolix.android.entities.playable.PlayableFactory;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.android.repository.service.UserServiceUtil;
import cz.garrolix.androidtv.detail.DetailResolver;
import cz.garrolix.androidtv.error.ErrorHandler;
import cz.garrolix.androidtv.main.MainRxBus;
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;
import cz.garrolix.androidtv.player.epg.LocalEpgAdapter;
import cz.garrolix.androidtv.util.DynamicLayoutUtil;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class PlayerFragment_MembersInjector implements MembersInjector<PlayerFragment> {
  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  private final Provider<MainRxBus> mainBusProvider;

  private final Provider<PlayableFactory> playableFactoryProvider;

  private final Provider<LocalEpgAdapter> localEpgAdapterProvider;

  private final Provider<PlaybackQueue> playbackQueueProvider;

  private final Provider<PlayableConverter> playableConverterProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<DynamicLayoutUtil> dynamicLayoutUtilProvider;

  private final Provider<DetailResolver> detailResolverProvider;

  /**
   * A boxed Boolean provider; its value is unboxed when passed to the boolean setter, so a
   * provider yielding null would throw a NullPointerException during injection.
   */
  private final Provider<Boolean> hasPictureInPictureSupportProvider;

  private final Provider<UserServiceUtil> userServiceUtilProvider;

  public PlayerFragment_MembersInjector(Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<MainRxBus> mainBusProvider, Provider<PlayableFactory> playableFactoryProvider,
      Provider<LocalEpgAdapter> localEpgAdapterProvider,
      Provider<PlaybackQueue> playbackQueueProvider,
      Provider<PlayableConverter> playableConverterProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<StringProvider> stringProvider,
      Provider<Preferences> preferencesProvider,
      Provider<DynamicLayoutUtil> dynamicLayoutUtilProvider,
      Provider<DetailResolver> detailResolverProvider,
      Provider<Boolean> hasPictureInPictureSupportProvider,
      Provider<UserServiceUtil> userServiceUtilProvider) {
    this.screenManagerBusProvider = screenManagerBusProvider;
    this.mainBusProvider = mainBusProvider;
    this.playableFactoryProvider = playableFactoryProvider;
    this.localEpgAdapterProvider = localEpgAdapterProvider;
    this.playbackQueueProvider = playbackQueueProvider;
    this.playableConverterProvider = playableConverterProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.stringProvider = stringProvider;
    this.preferencesProvider = preferencesProvider;
    this.dynamicLayoutUtilProvider = dynamicLayoutUtilProvider;
    this.detailResolverProvider = detailResolverProvider;
    this.hasPictureInPictureSupportProvider = hasPictureInPictureSupportProvider;
    this.userServiceUtilProvider = userServiceUtilProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers depend only on injectMembers() and not
   * on the static setters of this class.
   */
  public static MembersInjector<PlayerFragment> create(
      Provider<ScreenManagerBus> screenManagerBusProvider, Provider<MainRxBus> mainBusProvider,
      Provider<PlayableFactory> playableFactoryProvider,
      Provider<LocalEpgAdapter> localEpgAdapterProvider,
      Provider<PlaybackQueue> playbackQueueProvider,
      Provider<PlayableConverter> playableConverterProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<StringProvider> stringProvider,
      Provider<Preferences> preferencesProvider,
      Provider<DynamicLayoutUtil> dynamicLayoutUtilProvider,
      Provider<DetailResolver> detailResolverProvider,
      Provider<Boolean> hasPictureInPictureSupportProvider,
      Provider<UserServiceUtil> userServiceUtilProvider) {
    return new PlayerFragment_MembersInjector(screenManagerBusProvider, mainBusProvider, playableFactoryProvider, localEpgAdapterProvider, playbackQueueProvider, playableConverterProvider, errorHandlerProvider, stringProvider, preferencesProvider, dynamicLayoutUtilProvider, detailResolverProvider, hasPictureInPictureSupportProvider, userServiceUtilProvider);
  }

  /**
   * Writes all thirteen fields on every call, in the order listed, asking each provider once.
   * Calling it again on the same fragment overwrites each field with whatever its provider returns
   * at that moment.
   */
  @Override
  public void injectMembers(PlayerFragment instance) {
    injectScreenManagerBus(instance, screenManagerBusProvider.get());
    injectMainBus(instance, mainBusProvider.get());
    injectPlayableFactory(instance, playableFactoryProvider.get());
    injectLocalEpgAdapter(instance, localEpgAdapterProvider.get());
    injectPlaybackQueue(instance, playbackQueueProvider.get());
    injectPlayableConverter(instance, playableConverterProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectDynamicLayoutUtil(instance, dynamicLayoutUtilProvider.get());
    injectDetailResolver(instance, detailResolverProvider.get());
    // Unboxing of the Boolean from the provider happens here, at the call to the primitive-typed
    // setter.
    injectHasPictureInPictureSupport(instance, hasPictureInPictureSupportProvider.get());
    injectUserServiceUtil(instance, userServiceUtilProvider.get());
  }

  /**
   * Each static setter assigns its argument without checks; a null value is stored as given and
   * replaces any earlier value.
   */
  public static void injectScreenManagerBus(PlayerFragment instance,
      ScreenManagerBus screenManagerBus) {
    instance.screenManagerBus = screenManagerBus;
  }

  public static void injectMainBus(PlayerFragment instance, MainRxBus mainBus) {
    instance.mainBus = mainBus;
  }

  public static void injectPlayableFactory(PlayerFragment instance,
      PlayableFactory playableFactory) {
    instance.playableFactory = playableFactory;
  }

  public static void injectLocalEpgAdapter(PlayerFragment instance,
      LocalEpgAdapter localEpgAdapter) {
    instance.localEpgAdapter = localEpgAdapter;
  }

  public static void injectPlaybackQueue(PlayerFragment instance, PlaybackQueue playbackQueue) {
    instance.playbackQueue = playbackQueue;
  }

  public static void injectPlayableConverter(PlayerFragment instance,
      PlayableConverter playableConverter) {
    instance.playableConverter = playableConverter;
  }

  public static void injectErrorHandler(PlayerFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectStringProvider(PlayerFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectPreferences(PlayerFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectDynamicLayoutUtil(PlayerFragment instance,
      DynamicLayoutUtil dynamicLayoutUtil) {
    instance.dynamicLayoutUtil = dynamicLayoutUtil;
  }

  public static void injectDetailResolver(PlayerFragment instance, DetailResolver detailResolver) {
    instance.detailResolver = detailResolver;
  }

  /**
   * The qualifier ties this setter to the boolean binding named hasPictureInPictureSupport rather
   * than to an unqualified boolean binding.
   */
  @Named("hasPictureInPictureSupport")
  public static void injectHasPictureInPictureSupport(PlayerFragment instance,
      boolean hasPictureInPictureSupport) {
    instance.hasPictureInPictureSupport = hasPictureInPictureSupport;
  }

  public static void injectUserServiceUtil(PlayerFragment instance,
      UserServiceUtil userServiceUtil) {
    instance.userServiceUtil = userServiceUtil;
  }
}
