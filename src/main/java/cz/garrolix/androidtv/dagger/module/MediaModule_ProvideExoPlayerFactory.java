/*
 * Builds the ExoPlayer through MediaModule.provideExoPlayer from five dependencies: a Context, a
 * DefaultRenderersFactory, a DefaultTrackSelector, a LoadControl and a VastManager. get() resolves
 * all five providers and passes them by position to the static method, which runs the module
 * method and rejects null. Nothing is cached here, so each get() resolves the inputs again and
 * asks the module for another player.
 */
package cz.garrolix.androidtv.dagger.module;

import android.content.Context;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import cz.garrolix.android.vast.VastManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for MediaModule.provideExoPlayer (hand-written in the shape dagger-compiler generates).
 */
public final class MediaModule_ProvideExoPlayerFactory implements Factory<ExoPlayer> {
  private final MediaModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DefaultRenderersFactory> defaultRenderersFactoryProvider;

  private final Provider<DefaultTrackSelector> defaultTrackSelectorProvider;

  private final Provider<LoadControl> loadControlProvider;

  private final Provider<VastManager> vastManagerProvider;

  /**
   * All six references are stored as given, with no null checks; a null provider shows up only
   * later, as a NullPointerException inside get().
   */
  public MediaModule_ProvideExoPlayerFactory(MediaModule module, Provider<Context> contextProvider, Provider<DefaultRenderersFactory> defaultRenderersFactoryProvider, Provider<DefaultTrackSelector> defaultTrackSelectorProvider, Provider<LoadControl> loadControlProvider, Provider<VastManager> vastManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.defaultRenderersFactoryProvider = defaultRenderersFactoryProvider;
    this.defaultTrackSelectorProvider = defaultTrackSelectorProvider;
    this.loadControlProvider = loadControlProvider;
    this.vastManagerProvider = vastManagerProvider;
  }

  /**
   * Java evaluates arguments left to right, so the Context provider is resolved first and the
   * VastManager provider last; if one of them throws, the later ones are never asked.
   */
  @Override
  public ExoPlayer get() {
    return provideExoPlayer(module, contextProvider.get(), defaultRenderersFactoryProvider.get(), defaultTrackSelectorProvider.get(), loadControlProvider.get(), vastManagerProvider.get());
  }

  public static MediaModule_ProvideExoPlayerFactory create(MediaModule module, Provider<Context> contextProvider, Provider<DefaultRenderersFactory> defaultRenderersFactoryProvider, Provider<DefaultTrackSelector> defaultTrackSelectorProvider, Provider<LoadControl> loadControlProvider, Provider<VastManager> vastManagerProvider) {
    return new MediaModule_ProvideExoPlayerFactory(module, contextProvider, defaultRenderersFactoryProvider, defaultTrackSelectorProvider, loadControlProvider, vastManagerProvider);
  }

  /**
   * A null player from the module becomes a NullPointerException here instead of being injected.
   */
  public static ExoPlayer provideExoPlayer(MediaModule instance, Context context, DefaultRenderersFactory defaultRenderersFactory, DefaultTrackSelector defaultTrackSelector, LoadControl loadControl, VastManager vastManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideExoPlayer(context, defaultRenderersFactory, defaultTrackSelector, loadControl, vastManager));
  }
}
