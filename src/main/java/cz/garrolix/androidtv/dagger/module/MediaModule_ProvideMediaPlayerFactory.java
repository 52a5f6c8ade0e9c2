/*
 * Produces the MediaPlayer by passing an ExoVideoController and a DrmPlayerDecorator.Factory to
 * MediaModule.provideMediaPlayer. get() resolves the controller first, then the decorator factory,
 * and hands both to the static method, which calls the module and rejects a null result. How the
 * two are combined is decided by the module, not by this class.
 */
package cz.garrolix.androidtv.dagger.module;

import cz.garrolix.android.common.media.DrmPlayerDecorator;
import cz.garrolix.android.common.media.MediaPlayer;
import cz.garrolix.android.common.media.exoplayer.ExoVideoController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for MediaModule.provideMediaPlayer (hand-written in the shape dagger-compiler generates).
 */
public final class MediaModule_ProvideMediaPlayerFactory implements Factory<MediaPlayer> {
  private final MediaModule module;

  private final Provider<ExoVideoController> exoVideoControllerProvider;

  /**
   * Provides the nested DrmPlayerDecorator.Factory type, not a dagger Factory; the two share only
   * the simple name.
   */
  private final Provider<DrmPlayerDecorator.Factory> drmPlayerDecoratorFactoryProvider;

  public MediaModule_ProvideMediaPlayerFactory(MediaModule module, Provider<ExoVideoController> exoVideoControllerProvider, Provider<DrmPlayerDecorator.Factory> drmPlayerDecoratorFactoryProvider) {
    this.module = module;
    this.exoVideoControllerProvider = exoVideoControllerProvider;
    this.drmPlayerDecoratorFactoryProvider = drmPlayerDecoratorFactoryProvider;
  }

  @Override
  public MediaPlayer get() {
    return provideMediaPlayer(module, exoVideoControllerProvider.get(), drmPlayerDecoratorFactoryProvider.get());
  }

  public static MediaModule_ProvideMediaPlayerFactory create(MediaModule module, Provider<ExoVideoController> exoVideoControllerProvider, Provider<DrmPlayerDecorator.Factory> drmPlayerDecoratorFactoryProvider) {
    return new MediaModule_ProvideMediaPlayerFactory(module, exoVideoControllerProvider, drmPlayerDecoratorFactoryProvider);
  }

  /**
   * A null MediaPlayer from the module ends in a NullPointerException instead of reaching
   * injection sites.
   */
  public static MediaPlayer provideMediaPlayer(MediaModule instance, ExoVideoController exoVideoController, DrmPlayerDecorator.Factory drmPlayerDecoratorFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideMediaPlayer(exoVideoController, drmPlayerDecoratorFactory));
  }
}
