package cz.garrolix.android.common.media;

import android.content.Context;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the DefaultTrackSelector from the application context; the component keeps it as a singleton.
 */
public final class CommonMediaModule_ProvideDefaultTrackSelectorFactory implements Factory<DefaultTrackSelector> {
  private final CommonMediaModule module;

  private final Provider<Context> contextProvider;

  public CommonMediaModule_ProvideDefaultTrackSelectorFactory(CommonMediaModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultTrackSelector get() {
    return provideDefaultTrackSelector(module, contextProvider.get());
  }

  public static CommonMediaModule_ProvideDefaultTrackSelectorFactory create(CommonMediaModule module, Provider<Context> contextProvider) {
    return new CommonMediaModule_ProvideDefaultTrackSelectorFactory(module, contextProvider);
  }

  public static DefaultTrackSelector provideDefaultTrackSelector(CommonMediaModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultTrackSelector(context));
  }
}
