/*
 * Supplies MemoryManagement instances through Dagger's Factory interface, holding providers for a
 * Context, a BaseRepository and an EpgRepository. create() only stores the providers, and nothing
 * is resolved until get() runs. get() pulls one value from each provider and passes them to
 * newInstance(), the single call site of the MemoryManagement constructor.
 */
package cz.garrolix.androidtv.util;

import android.content.Context;

import cz.garrolix.android.repository.base.BaseRepository;
import cz.garrolix.android.repository.epg.EpgRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemoryManagement_Factory implements Factory<MemoryManagement> {
  private final Provider<Context> contextProvider;
  private final Provider<BaseRepository> baseRepositoryProvider;
  private final Provider<EpgRepository> epgRepositoryProvider;

  public MemoryManagement_Factory(
      Provider<Context> contextProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<EpgRepository> epgRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.epgRepositoryProvider = epgRepositoryProvider;
  }

  @Override
  public MemoryManagement get() {
    // A new MemoryManagement is built on each call; whether the repositories are shared across
    // calls depends on how their providers are bound.
    return newInstance(
        contextProvider.get(), baseRepositoryProvider.get(), epgRepositoryProvider.get());
  }

  public static MemoryManagement_Factory create(
      Provider<Context> contextProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<EpgRepository> epgRepositoryProvider) {
    return new MemoryManagement_Factory(
        contextProvider, baseRepositoryProvider, epgRepositoryProvider);
  }

  public static MemoryManagement newInstance(
      Context context, BaseRepository baseRepository, EpgRepository epgRepository) {
    return new MemoryManagement(context, baseRepository, epgRepository);
  }
}
