/*
 * Fills a ChannelStripeView's time, PIN and channel position fields from three stored Providers.
 * injectMembers reads each provider once per call, in the order time, PIN, positions, and writes
 * the values straight into the view's fields. The static inject methods set one field each, and
 * create wraps the three providers in a new injector.
 */
package cz.garrolix.androidtv.channel.categorized.item;

import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.android.repository.channel.ChannelPositions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelStripeView_MembersInjector implements MembersInjector<ChannelStripeView> {
  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<PinInfo> pinInfoProvider;

  private final Provider<ChannelPositions> channelPositionsProvider;

  public ChannelStripeView_MembersInjector(Provider<TimeInfo> timeInfoProvider,
      Provider<PinInfo> pinInfoProvider, Provider<ChannelPositions> channelPositionsProvider) {
    this.timeInfoProvider = timeInfoProvider;
    this.pinInfoProvider = pinInfoProvider;
    this.channelPositionsProvider = channelPositionsProvider;
  }

  public static MembersInjector<ChannelStripeView> create(Provider<TimeInfo> timeInfoProvider,
      Provider<PinInfo> pinInfoProvider, Provider<ChannelPositions> channelPositionsProvider) {
    return new ChannelStripeView_MembersInjector(timeInfoProvider, pinInfoProvider, channelPositionsProvider);
  }

  @Override
  public void injectMembers(ChannelStripeView instance) {
    injectTimeInfo(instance, timeInfoProvider.get());
    injectPinInfo(instance, pinInfoProvider.get());
    injectChannelPositions(instance, channelPositionsProvider.get());
  }

  public static void injectTimeInfo(ChannelStripeView instance, TimeInfo timeInfo) {
    // This is a plain field assignment, so the target field can't be private.
    instance.timeInfo = timeInfo;
  }

  public static void injectPinInfo(ChannelStripeView instance, PinInfo pinInfo) {
    instance.pinInfo = pinInfo;
  }

  public static void injectChannelPositions(ChannelStripeView instance,
      ChannelPositions channelPositions) {
    instance.channelPositions = channelPositions;
  }
}
