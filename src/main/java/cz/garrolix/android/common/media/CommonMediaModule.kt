package cz.garrolix.android.common.media

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import cz.garrolix.android.exoplayer.drm.FrameworkMediaDrmWrapper
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Named
import javax.inject.Singleton

@Module
class CommonMediaModule {

    /** Handler of the player's event listeners (the main thread, where ExoPlayer is used). */
    @Provides
    @Named("exoPlayerHandler")
    fun provideExoPlayerHandler(): Handler = Handler(Looper.getMainLooper())

    /** One track selector for the player and its track choices. */
    @Provides
    @Singleton
    fun provideDefaultTrackSelector(@ApplicationContext context: Context): DefaultTrackSelector =
        DefaultTrackSelector(context)

    @Provides
    @Singleton
    fun provideDefaultBandwidthMeter(@ApplicationContext context: Context): DefaultBandwidthMeter =
        DefaultBandwidthMeter.getSingletonInstance(context)

    /** Whether Widevine can be used, checked once. */
    @Provides
    @Singleton
    fun provideFrameworkMediaDrmWrapper(): FrameworkMediaDrmWrapper = FrameworkMediaDrmWrapper.create()
}
