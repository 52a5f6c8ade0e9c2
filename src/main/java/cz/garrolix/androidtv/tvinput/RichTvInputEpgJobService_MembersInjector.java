/*
 * Fills the seven @Inject fields of RichTvInputEpgJobService from Dagger providers. The
 * constructor and create only store the providers. injectMembers calls get on each provider and
 * passes the result to one static setter per field, and each setter assigns the service field
 * directly. The static setters can also be called on their own to set a single field, and none of
 * them checks for null.
 */
package cz.garrolix.androidtv.tvinput;

import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.time.TimeUtil;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.entities.playable.PlayableFactory;
import cz.garrolix.android.repository.MiscRepository;
import cz.garrolix.android.repository.channel.ChannelRepository;
import cz.garrolix.android.repository.epg.EpgRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RichTvInputEpgJobService_MembersInjector implements MembersInjector<RichTvInputEpgJobService> {
  private final Provider<TimeUtil> timeUtilProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<ChannelRepository> mChannelsRepositoryProvider;

  private final Provider<EpgRepository> epgRepositoryProvider;

  private final Provider<MiscRepository> miscRepositoryProvider;

  private final Provider<PlayableFactory> playableFactoryProvider;

  private final Provider<StringProvider> stringProvider;

  /**
   * Stores one provider per injected service field. Nothing is fetched until injectMembers runs,
   * so building this object creates no dependencies.
   */
  public RichTvInputEpgJobService_MembersInjector(Provider<TimeUtil> timeUtilProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<ChannelRepository> mChannelsRepositoryProvider,
      Provider<EpgRepository> epgRepositoryProvider, Provider<MiscRepository> miscRepositoryProvider,
      Provider<PlayableFactory> playableFactoryProvider, Provider<StringProvider> stringProvider) {
    this.timeUtilProvider = timeUtilProvider;
    this.timeInfoProvider = timeInfoProvider;
    this.mChannelsRepositoryProvider = mChannelsRepositoryProvider;
    this.epgRepositoryProvider = epgRepositoryProvider;
    this.miscRepositoryProvider = miscRepositoryProvider;
    this.playableFactoryProvider = playableFactoryProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * Static factory that only forwards to the constructor with the same arguments in the same
   * order.
   */
  public static MembersInjector<RichTvInputEpgJobService> create(
      Provider<TimeUtil> timeUtilProvider, Provider<TimeInfo> timeInfoProvider,
      Provider<ChannelRepository> mChannelsRepositoryProvider,
      Provider<EpgRepository> epgRepositoryProvider,
      Provider<MiscRepository> miscRepositoryProvider,
      Provider<PlayableFactory> playableFactoryProvider, Provider<StringProvider> stringProvider) {
    return new RichTvInputEpgJobService_MembersInjector(timeUtilProvider, timeInfoProvider, mChannelsRepositoryProvider, epgRepositoryProvider, miscRepositoryProvider, playableFactoryProvider, stringProvider);
  }

  /**
   * Calls get on every provider at injection time, so the bindings' scopes decide whether the
   * service shares instances or gets new ones. The fields must be filled before the service's
   * onCreate body uses miscRepository and timeUtil; that body calls super.onCreate first.
   */
  @Override
  public void injectMembers(RichTvInputEpgJobService instance) {
    injectTimeUtil(instance, timeUtilProvider.get());
    injectTimeInfo(instance, timeInfoProvider.get());
    injectMChannelsRepository(instance, mChannelsRepositoryProvider.get());
    injectEpgRepository(instance, epgRepositoryProvider.get());
    injectMiscRepository(instance, miscRepositoryProvider.get());
    injectPlayableFactory(instance, playableFactoryProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  /**
   * Assigns the package-private field directly, which works only because this class is in the
   * service's package; each of the other setters does the same.
   */
  public static void injectTimeUtil(RichTvInputEpgJobService instance, TimeUtil timeUtil) {
    instance.timeUtil = timeUtil;
  }

  public static void injectTimeInfo(RichTvInputEpgJobService instance, TimeInfo timeInfo) {
    instance.timeInfo = timeInfo;
  }

  public static void injectMChannelsRepository(RichTvInputEpgJobService instance,
      ChannelRepository mChannelsRepository) {
    instance.mChannelsRepository = mChannelsRepository;
  }

  public static void injectEpgRepository(RichTvInputEpgJobService instance,
      EpgRepository epgRepository) {
    instance.epgRepository = epgRepository;
  }

  public static void injectMiscRepository(RichTvInputEpgJobService instance,
      MiscRepository miscRepository) {
    instance.miscRepository = miscRepository;
  }

  public static void injectPlayableFactory(RichTvInputEpgJobService instance,
      PlayableFactory playableFactory) {
    instance.playableFactory = playableFactory;
  }

  public static void injectStringProvider(RichTvInputEpgJobService instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
