/*
 * Supplies ChannelListProgramAdapter.Right objects. get() obtains a ChannelEpgRepository from the
 * provider and passes it to newInstance, which constructs the nested Right class. create wraps a
 * repository provider in a new factory.
 */
package cz.garrolix.androidtv.channel.list.scroll;

import cz.garrolix.android.repository.epg.ChannelEpgRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelListProgramAdapter_Right_Factory implements Factory<ChannelListProgramAdapter.Right> {
  private final Provider<ChannelEpgRepository> repositoryProvider;

  public ChannelListProgramAdapter_Right_Factory(
      Provider<ChannelEpgRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChannelListProgramAdapter.Right get() {
    // A new Right adapter is built on each call. The repository may be shared if its provider is
    // scoped.
    return newInstance(repositoryProvider.get());
  }

  public static ChannelListProgramAdapter_Right_Factory create(
      Provider<ChannelEpgRepository> repositoryProvider) {
    return new ChannelListProgramAdapter_Right_Factory(repositoryProvider);
  }

  public static ChannelListProgramAdapter.Right newInstance(ChannelEpgRepository repository) {
    return new ChannelListProgramAdapter.Right(repository);
  }
}
