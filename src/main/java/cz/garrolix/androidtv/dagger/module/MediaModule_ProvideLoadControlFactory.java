/*
 * Supplies the LoadControl from MediaModule.provideLoadControl, which needs no dependencies, so
 * the factory holds only the module. get() delegates to the static method, which calls the module
 * each time and throws NullPointerException if it returns null.
 */
package cz.garrolix.androidtv.dagger.module;

import androidx.media3.exoplayer.LoadControl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for MediaModule.provideLoadControl (hand-written in the shape dagger-compiler generates).
 */
public final class MediaModule_ProvideLoadControlFactory implements Factory<LoadControl> {
  private final MediaModule module;

  public MediaModule_ProvideLoadControlFactory(MediaModule module) {
    this.module = module;
  }

  @Override
  public LoadControl get() {
    return provideLoadControl(module);
  }

  public static MediaModule_ProvideLoadControlFactory create(MediaModule module) {
    return new MediaModule_ProvideLoadControlFactory(module);
  }

  /**
   * Usable without a factory instance by callers that already hold the module.
   */
  public static LoadControl provideLoadControl(MediaModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoadControl());
  }
}
