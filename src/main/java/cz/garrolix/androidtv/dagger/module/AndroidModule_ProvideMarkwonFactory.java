/*
 * Supplies a Markwon instance, built by AndroidModule from the application Context that the
 * provider returns. The factory keeps no instance, so every get() calls the module method again.
 */
package cz.garrolix.androidtv.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.noties.markwon.Markwon;

import javax.inject.Provider;

public final class AndroidModule_ProvideMarkwonFactory implements Factory<Markwon> {
  private final AndroidModule module;

  private final Provider<Context> appContextProvider;

  public AndroidModule_ProvideMarkwonFactory(AndroidModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public Markwon get() {
    return provideMarkwon(module, appContextProvider.get());
  }

  public static AndroidModule_ProvideMarkwonFactory create(AndroidModule module,
      Provider<Context> appContextProvider) {
    return new AndroidModule_ProvideMarkwonFactory(module, appContextProvider);
  }

  public static Markwon provideMarkwon(AndroidModule instance, Context appContext) {
    // A null from the module is rejected with NullPointerException rather than injected.
    return Preconditions.checkNotNullFromProvides(instance.provideMarkwon(appContext));
  }
}
