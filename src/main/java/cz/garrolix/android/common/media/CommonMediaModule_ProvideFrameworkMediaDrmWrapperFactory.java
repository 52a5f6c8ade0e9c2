package cz.garrolix.android.common.media;

import cz.garrolix.android.exoplayer.drm.FrameworkMediaDrmWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Checks Widevine support once through the module; the component keeps the result as a singleton.
 */
public final class CommonMediaModule_ProvideFrameworkMediaDrmWrapperFactory implements Factory<FrameworkMediaDrmWrapper> {
  private final CommonMediaModule module;

  public CommonMediaModule_ProvideFrameworkMediaDrmWrapperFactory(CommonMediaModule module) {
    this.module = module;
  }

  @Override
  public FrameworkMediaDrmWrapper get() {
    return provideFrameworkMediaDrmWrapper(module);
  }

  public static CommonMediaModule_ProvideFrameworkMediaDrmWrapperFactory create(CommonMediaModule module) {
    return new CommonMediaModule_ProvideFrameworkMediaDrmWrapperFactory(module);
  }

  public static FrameworkMediaDrmWrapper provideFrameworkMediaDrmWrapper(CommonMediaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFrameworkMediaDrmWrapper());
  }
}
