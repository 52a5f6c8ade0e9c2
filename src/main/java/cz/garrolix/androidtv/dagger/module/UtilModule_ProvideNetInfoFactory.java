/*
 * Supplies a NetInfo by passing the NetInfoProvider from its provider to
 * UtilModule.provideNetInfo. Each get() call resolves the NetInfoProvider again and asks the
 * module for a new result, with nothing kept between calls.
 */
package cz.garrolix.androidtv.dagger.module;

import cz.garrolix.android.utils.netinfo.NetInfo;
import cz.garrolix.android.utils.netinfo.NetInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilModule_ProvideNetInfoFactory implements Factory<NetInfo> {
  private final UtilModule module;

  private final Provider<NetInfoProvider> netInfoProvider;

  public UtilModule_ProvideNetInfoFactory(UtilModule module,
      Provider<NetInfoProvider> netInfoProvider) {
    this.module = module;
    this.netInfoProvider = netInfoProvider;
  }

  @Override
  public NetInfo get() {
    return provideNetInfo(module, netInfoProvider.get());
  }

  public static UtilModule_ProvideNetInfoFactory create(UtilModule module,
      Provider<NetInfoProvider> netInfoProvider) {
    return new UtilModule_ProvideNetInfoFactory(module, netInfoProvider);
  }

  public static NetInfo provideNetInfo(UtilModule instance, NetInfoProvider netInfoProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so code
    // that injects NetInfo can rely on a non-null value.
    return Preconditions.checkNotNullFromProvides(instance.provideNetInfo(netInfoProvider));
  }
}
