/*
 * Supplies ChannelListProgramAdapter.Left objects. get() obtains a ChannelEpgRepository from the
 * provider and passes it to newInstance, which constructs the nested Left class. create wraps a
 * repository provider in a new factory.
 */
package cz.garrolix.androidtv.channel.list.scroll;

import cz.garrolix.android.repository.epg.ChannelEpgRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelListProgramAdapter_Left_Factory implements Factory<ChannelListProgramAdapter.Left> {
  private final Provider<ChannelEpgRepository> repositoryProvider;

  public ChannelListProgramAdapter_Left_Factory(Provider<ChannelEpgRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChannelListProgramAdapter.Left get() {
    // A new Left adapter is built on each call. The repository may be shared if its provider is
    // scoped.
    return newInstance(repositoryProvider.get());
  }

  public static ChannelListProgramAdapter_Left_Factory create(
      Provider<ChannelEpgRepository> repositoryProvider) {
    return new ChannelListProgramAdapter_Left_Factory(repositoryProvider);
  }

  public static ChannelListProgramAdapter.Left newInstance(ChannelEpgRepository repository) {
    return new ChannelListProgramAdapter.Left(repository);
  }
}
