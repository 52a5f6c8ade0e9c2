/*
 * Supplies a SurfaceRenderViewProvider from MediaModule.provideSurfaceRenderViewProvider, which
 * takes no arguments. get() delegates to the static method on every call, so each request reaches
 * the module again; a null return throws NullPointerException.
 */
package cz.garrolix.androidtv.dagger.module;

import cz.garrolix.android.common.media.SurfaceRenderViewProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for MediaModule.provideSurfaceRenderViewProvider (hand-written in the shape dagger-compiler generates).
 */
public final class MediaModule_ProvideSurfaceRenderViewProviderFactory implements Factory<SurfaceRenderViewProvider> {
  private final MediaModule module;

  public MediaModule_ProvideSurfaceRenderViewProviderFactory(MediaModule module) {
    this.module = module;
  }

  @Override
  public SurfaceRenderViewProvider get() {
    return provideSurfaceRenderViewProvider(module);
  }

  /**
   * Equivalent to the constructor; the static form lets callers build the factory without naming
   * the constructor.
   */
  public static MediaModule_ProvideSurfaceRenderViewProviderFactory create(MediaModule module) {
    return new MediaModule_ProvideSurfaceRenderViewProviderFactory(module);
  }

  public static SurfaceRenderViewProvider provideSurfaceRenderViewProvider(MediaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSurfaceRenderViewProvider());
  }
}
