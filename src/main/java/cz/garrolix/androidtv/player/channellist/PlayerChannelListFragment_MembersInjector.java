/*
 * Fills the dynamicLayoutUtil field of a PlayerChannelListFragment. Each time injectMembers runs,
 * it pulls a value from the stored provider and hands it to the static setter, which writes the
 * field directly. Because of that direct write, the field has to stay visible within this package.
 */
package cz.garrolix.androidtv.player.channellist;

import cz.garrolix.androidtv.util.DynamicLayoutUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerChannelListFragment_MembersInjector implements MembersInjector<PlayerChannelListFragment> {
  private final Provider<DynamicLayoutUtil> dynamicLayoutUtilProvider;

  public PlayerChannelListFragment_MembersInjector(
      Provider<DynamicLayoutUtil> dynamicLayoutUtilProvider) {
    this.dynamicLayoutUtilProvider = dynamicLayoutUtilProvider;
  }

  public static MembersInjector<PlayerChannelListFragment> create(
      Provider<DynamicLayoutUtil> dynamicLayoutUtilProvider) {
    return new PlayerChannelListFragment_MembersInjector(dynamicLayoutUtilProvider);
  }

  @Override
  public void injectMembers(PlayerChannelListFragment instance) {
    injectDynamicLayoutUtil(instance, dynamicLayoutUtilProvider.get());
  }

  public static void injectDynamicLayoutUtil(PlayerChannelListFragment instance,
      DynamicLayoutUtil dynamicLayoutUtil) {
    // This overwrites any earlier value, so if injection runs twice, the last value stays.
    instance.dynamicLayoutUtil = dynamicLayoutUtil;
  }
}
