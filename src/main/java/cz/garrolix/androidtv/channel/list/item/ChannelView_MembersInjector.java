/*
 * Fills three fields of a ChannelView from three Providers that are kept since construction.
 * injectMembers asks each Provider for a value once per call and passes each value to a static
 * setter, which assigns the field directly. create and the constructor only store the Providers.
 */
package cz.garrolix.androidtv.channel.list.item;

import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.android.repository.channel.ChannelPositions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelView_MembersInjector implements MembersInjector<ChannelView> {
  private final Provider<PinInfo> pinInfoProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<ChannelPositions> channelPositionsProvider;

  /**
   * Stores the Providers without calling them, so nothing is resolved until injectMembers.
   */
  public ChannelView_MembersInjector(Provider<PinInfo> pinInfoProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<ChannelPositions> channelPositionsProvider) {
    this.pinInfoProvider = pinInfoProvider;
    this.timeInfoProvider = timeInfoProvider;
    this.channelPositionsProvider = channelPositionsProvider;
  }

  public static MembersInjector<ChannelView> create(Provider<PinInfo> pinInfoProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<ChannelPositions> channelPositionsProvider) {
    return new ChannelView_MembersInjector(pinInfoProvider, timeInfoProvider, channelPositionsProvider);
  }

  /**
   * Each call takes fresh get() results, so sharing between views depends on each binding's scope.
   */
  @Override
  public void injectMembers(ChannelView instance) {
    // Fields are set in this fixed order. A Provider that throws stops the sequence, and later
    // fields keep their old values.
    injectPinInfo(instance, pinInfoProvider.get());
    injectTimeInfo(instance, timeInfoProvider.get());
    injectChannelPositions(instance, channelPositionsProvider.get());
  }

  /**
   * Static, so a single field can be set without building an injector; no null check is made, and
   * a null is stored as given.
   */
  public static void injectPinInfo(ChannelView instance, PinInfo pinInfo) {
    instance.pinInfo = pinInfo;
  }

  public static void injectTimeInfo(ChannelView instance, TimeInfo timeInfo) {
    instance.timeInfo = timeInfo;
  }

  public static void injectChannelPositions(ChannelView instance,
      ChannelPositions channelPositions) {
    instance.channelPositions = channelPositions;
  }
}
