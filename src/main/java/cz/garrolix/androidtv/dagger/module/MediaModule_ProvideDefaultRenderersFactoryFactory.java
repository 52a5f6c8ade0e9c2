/*
 * Supplies a media3 DefaultRenderersFactory that MediaModule builds from an Android Context. get()
 * pulls the Context from its provider on each call and forwards it to the static method, which
 * calls the module and fails fast on a null result.
 */
package cz.garrolix.androidtv.dagger.module;

import android.content.Context;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for MediaModule.provideDefaultRenderersFactory (hand-written in the shape dagger-compiler generates).
 */
public final class MediaModule_ProvideDefaultRenderersFactoryFactory implements Factory<DefaultRenderersFactory> {
  private final MediaModule module;

  private final Provider<Context> contextProvider;

  public MediaModule_ProvideDefaultRenderersFactoryFactory(MediaModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Every call runs the module method again; whether the result is shared depends on how the
   * component wraps this factory.
   */
  @Override
  public DefaultRenderersFactory get() {
    return provideDefaultRenderersFactory(module, contextProvider.get());
  }

  public static MediaModule_ProvideDefaultRenderersFactoryFactory create(MediaModule module, Provider<Context> contextProvider) {
    return new MediaModule_ProvideDefaultRenderersFactoryFactory(module, contextProvider);
  }

  public static DefaultRenderersFactory provideDefaultRenderersFactory(MediaModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultRenderersFactory(context));
  }
}
