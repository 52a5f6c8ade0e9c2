/*
 * Fills the channelSortBus, channelPositions and channelPositionUtil fields of a
 * ChannelSortCardView through Dagger's MembersInjector contract. The constructor or create stores
 * three providers, and injectMembers pulls one value from each and hands it to the matching static
 * setter. Each setter can also be called on its own with a ready value, without building this
 * injector.
 */
package cz.garrolix.androidtv.channel.sort.item;

import cz.garrolix.android.repository.channel.ChannelPositionUtil;
import cz.garrolix.android.repository.channel.ChannelPositions;
import cz.garrolix.androidtv.channel.sort.ChannelSortBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelSortCardView_MembersInjector implements MembersInjector<ChannelSortCardView> {
  private final Provider<ChannelSortBus> channelSortBusProvider;

  private final Provider<ChannelPositions> channelPositionsProvider;

  private final Provider<ChannelPositionUtil> channelPositionUtilProvider;

  /**
   * Only stores the providers, so no dependency is fetched until injectMembers runs.
   */
  public ChannelSortCardView_MembersInjector(Provider<ChannelSortBus> channelSortBusProvider,
      Provider<ChannelPositions> channelPositionsProvider,
      Provider<ChannelPositionUtil> channelPositionUtilProvider) {
    this.channelSortBusProvider = channelSortBusProvider;
    this.channelPositionsProvider = channelPositionsProvider;
    this.channelPositionUtilProvider = channelPositionUtilProvider;
  }

  /**
   * Static counterpart of the constructor, typed as the MembersInjector interface so callers need
   * not name this class.
   */
  public static MembersInjector<ChannelSortCardView> create(
      Provider<ChannelSortBus> channelSortBusProvider,
      Provider<ChannelPositions> channelPositionsProvider,
      Provider<ChannelPositionUtil> channelPositionUtilProvider) {
    return new ChannelSortCardView_MembersInjector(channelSortBusProvider, channelPositionsProvider, channelPositionUtilProvider);
  }

  @Override
  public void injectMembers(ChannelSortCardView instance) {
    injectChannelSortBus(instance, channelSortBusProvider.get());
    injectChannelPositions(instance, channelPositionsProvider.get());
    injectChannelPositionUtil(instance, channelPositionUtilProvider.get());
  }

  /**
   * Writes the field directly, so that field on ChannelSortCardView cannot be private; the value
   * is stored without a null check.
   */
  public static void injectChannelSortBus(ChannelSortCardView instance,
      ChannelSortBus channelSortBus) {
    instance.channelSortBus = channelSortBus;
  }

  public static void injectChannelPositions(ChannelSortCardView instance,
      ChannelPositions channelPositions) {
    instance.channelPositions = channelPositions;
  }

  public static void injectChannelPositionUtil(ChannelSortCardView instance,
      ChannelPositionUtil channelPositionUtil) {
    instance.channelPositionUtil = channelPositionUtil;
  }
}
