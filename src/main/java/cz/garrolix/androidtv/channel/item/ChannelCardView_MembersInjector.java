/*
 * Fills a ChannelCardView's five dependencies: time info, PIN info, channel positions, a position
 * helper and an animation switch. Each Provider is read once per injectMembers call, in that
 * order, and its value is written straight into the matching field of the view. The static inject
 * methods set one field each, so a single field can be set without the others.
 */
package cz.garrolix.androidtv.channel.item;

import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.android.repository.channel.ChannelPositionUtil;
import cz.garrolix.android.repository.channel.ChannelPositions;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class ChannelCardView_MembersInjector implements MembersInjector<ChannelCardView> {
  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<PinInfo> pinInfoProvider;

  private final Provider<ChannelPositions> channelPositionsProvider;

  private final Provider<ChannelPositionUtil> channelPositionUtilProvider;

  /**
   * This provider is boxed, and its value is unboxed when passed to injectDisableAnimations, so a
   * null from it throws NullPointerException.
   */
  private final Provider<Boolean> disableAnimationsProvider;

  public ChannelCardView_MembersInjector(Provider<TimeInfo> timeInfoProvider,
      Provider<PinInfo> pinInfoProvider, Provider<ChannelPositions> channelPositionsProvider,
      Provider<ChannelPositionUtil> channelPositionUtilProvider,
      Provider<Boolean> disableAnimationsProvider) {
    this.timeInfoProvider = timeInfoProvider;
    this.pinInfoProvider = pinInfoProvider;
    this.channelPositionsProvider = channelPositionsProvider;
    this.channelPositionUtilProvider = channelPositionUtilProvider;
    this.disableAnimationsProvider = disableAnimationsProvider;
  }

  public static MembersInjector<ChannelCardView> create(Provider<TimeInfo> timeInfoProvider,
      Provider<PinInfo> pinInfoProvider, Provider<ChannelPositions> channelPositionsProvider,
      Provider<ChannelPositionUtil> channelPositionUtilProvider,
      Provider<Boolean> disableAnimationsProvider) {
    return new ChannelCardView_MembersInjector(timeInfoProvider, pinInfoProvider, channelPositionsProvider, channelPositionUtilProvider, disableAnimationsProvider);
  }

  @Override
  public void injectMembers(ChannelCardView instance) {
    injectTimeInfo(instance, timeInfoProvider.get());
    injectPinInfo(instance, pinInfoProvider.get());
    injectChannelPositions(instance, channelPositionsProvider.get());
    injectChannelPositionUtil(instance, channelPositionUtilProvider.get());
    // The view keeps the flag value read here. A different value from a later get call reaches the
    // view only if injectMembers runs again.
    injectDisableAnimations(instance, disableAnimationsProvider.get());
  }

  public static void injectTimeInfo(ChannelCardView instance, TimeInfo timeInfo) {
    instance.timeInfo = timeInfo;
  }

  public static void injectPinInfo(ChannelCardView instance, PinInfo pinInfo) {
    instance.pinInfo = pinInfo;
  }

  public static void injectChannelPositions(ChannelCardView instance,
      ChannelPositions channelPositions) {
    // These are direct field writes, so every target field here must be visible from this package.
    instance.channelPositions = channelPositions;
  }

  public static void injectChannelPositionUtil(ChannelCardView instance,
      ChannelPositionUtil channelPositionUtil) {
    instance.channelPositionUtil = channelPositionUtil;
  }

  /**
   * The qualifier tags this boolean with the name disableAnimations, which tells it apart from
   * other boolean bindings.
   */
  @Named("disableAnimations")
  public static void injectDisableAnimations(ChannelCardView instance, boolean disableAnimations) {
    instance.disableAnimations = disableAnimations;
  }
}
