/*
 * Supplies ChannelListRowPresenter objects to Dagger. The presenter needs no dependencies, so one
 * lazily created shared factory serves every request, and each get() builds a fresh presenter.
 */
package cz.garrolix.androidtv.homescreen.channel;

import dagger.internal.Factory;

public final class ChannelListRowPresenter_Factory implements Factory<ChannelListRowPresenter> {
  @Override
  public ChannelListRowPresenter get() {
    return newInstance();
  }

  public static ChannelListRowPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChannelListRowPresenter newInstance() {
    return new ChannelListRowPresenter();
  }

  private static final class InstanceHolder {
    private static final ChannelListRowPresenter_Factory INSTANCE = new ChannelListRowPresenter_Factory();
  }
}
