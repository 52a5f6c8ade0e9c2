/*
 * Builds the media playback stack. A renderers factory with extension renderers, a shared load
 * control and an injected track selector go into a new ExoPlayer. VAST ad handling is attached to
 * each player before it is handed out. The player API that callers receive is the
 * ExoVideoController wrapped by the DRM decorator factory.
 */
package cz.garrolix.androidtv.dagger.module

import android.content.Context

import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

import cz.garrolix.android.common.media.AudioLanguageProvider
import cz.garrolix.android.common.media.DrmPlayerDecorator
import cz.garrolix.android.common.media.MediaPlayer
import cz.garrolix.android.common.media.SurfaceRenderViewProvider
import cz.garrolix.android.common.media.exoplayer.ExoVideoController
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.vast.VastManager

import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
class MediaModule {

  @Reusable
  @Provides
  fun provideLoadControl(): LoadControl = DefaultLoadControl()

  @Provides
  fun provideDefaultRenderersFactory(@ApplicationContext context: Context): DefaultRenderersFactory {
    return DefaultRenderersFactory(context).apply {
      // With MODE_ON, extension renderers are added but the built-in renderers keep priority for
      // the same format.
      setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
    }
  }

  /**
   * Unscoped, so every injection builds and wires a separate player instance.
   */
  @Provides
  fun provideExoPlayer(
    @ApplicationContext context: Context,
    defaultRenderersFactory: DefaultRenderersFactory,
    defaultTrackSelector: DefaultTrackSelector,
    loadControl: LoadControl,
    vastManager: VastManager
  ): ExoPlayer {
    return ExoPlayer.Builder(context, defaultRenderersFactory)
      .setTrackSelector(defaultTrackSelector)
      .setLoadControl(loadControl)
      .build()
      .also {
        // Attached inside also() so the player is connected to ads before any caller can use it.
        vastManager.connectToExoplayer(it, false)
      }
  }

  @Provides
  fun provideMediaPlayer(exoVideoController: ExoVideoController, drmPlayerDecoratorFactory: DrmPlayerDecorator.Factory): MediaPlayer = drmPlayerDecoratorFactory.create(exoVideoController)

  @Reusable
  @Provides
  fun provideSurfaceRenderViewProvider(): SurfaceRenderViewProvider = SurfaceRenderViewProvider(null)

  /**
   * The audio language is read once at injection; later preference changes need a new instance.
   */
  @Provides
  fun provideAudioLanguageProvider(preferences: Preferences) = AudioLanguageProvider(preferences.audioLang)
}
