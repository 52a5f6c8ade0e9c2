/*
 * Supplies a NielsenCollector by giving AndroidModule two providers, one for
 * DummyNielsenCollectorImpl and one for NielsenCollectorImpl, so that the module picks the
 * implementation. Unlike the single-input factories, get() passes the providers themselves and
 * resolves neither. Any construction of a collector is left to the module.
 */
package cz.garrolix.androidtv.dagger.module;

import cz.garrolix.android.vast.nielsen.DummyNielsenCollectorImpl;
import cz.garrolix.android.vast.nielsen.NielsenCollector;
import cz.garrolix.android.vast.nielsen.NielsenCollectorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideNielsenCollectorFactory implements Factory<NielsenCollector> {
  private final AndroidModule module;

  /**
   * Kept unresolved: the factory never calls get() on this provider itself, and neither does it on
   * the one below.
   */
  private final Provider<DummyNielsenCollectorImpl> dummyNielsenCollectorProvider;

  private final Provider<NielsenCollectorImpl> nielsenCollectorProvider;

  public AndroidModule_ProvideNielsenCollectorFactory(AndroidModule module,
      Provider<DummyNielsenCollectorImpl> dummyNielsenCollectorProvider,
      Provider<NielsenCollectorImpl> nielsenCollectorProvider) {
    this.module = module;
    this.dummyNielsenCollectorProvider = dummyNielsenCollectorProvider;
    this.nielsenCollectorProvider = nielsenCollectorProvider;
  }

  @Override
  public NielsenCollector get() {
    return provideNielsenCollector(module, dummyNielsenCollectorProvider, nielsenCollectorProvider);
  }

  public static AndroidModule_ProvideNielsenCollectorFactory create(AndroidModule module,
      Provider<DummyNielsenCollectorImpl> dummyNielsenCollectorProvider,
      Provider<NielsenCollectorImpl> nielsenCollectorProvider) {
    return new AndroidModule_ProvideNielsenCollectorFactory(module, dummyNielsenCollectorProvider, nielsenCollectorProvider);
  }

  public static NielsenCollector provideNielsenCollector(AndroidModule instance,
      Provider<DummyNielsenCollectorImpl> dummyNielsenCollector,
      Provider<NielsenCollectorImpl> nielsenCollector) {
    // Whichever collector the module returns must be non-null, or checkNotNullFromProvides throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNielsenCollector(dummyNielsenCollector, nielsenCollector));
  }
}
