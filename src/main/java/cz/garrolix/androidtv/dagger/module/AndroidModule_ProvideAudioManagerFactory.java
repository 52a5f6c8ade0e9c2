/*
 * Supplies an AudioManager by fetching an application Context from its provider and passing it to
 * AndroidModule.provideAudioManager. The factory stores only the module and that provider. The
 * Context is fetched again on every get(), and no AudioManager is kept here.
 */
package cz.garrolix.androidtv.dagger.module;

import android.content.Context;
import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideAudioManagerFactory implements Factory<AudioManager> {
  private final AndroidModule module;

  private final Provider<Context> appContextProvider;

  public AndroidModule_ProvideAudioManagerFactory(AndroidModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AudioManager get() {
    return provideAudioManager(module, appContextProvider.get());
  }

  public static AndroidModule_ProvideAudioManagerFactory create(AndroidModule module,
      Provider<Context> appContextProvider) {
    return new AndroidModule_ProvideAudioManagerFactory(module, appContextProvider);
  }

  public static AudioManager provideAudioManager(AndroidModule instance, Context appContext) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException at
    // injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideAudioManager(appContext));
  }
}
