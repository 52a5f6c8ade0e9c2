/*
 * Supplies a LayoutInflater by fetching a Context from its provider and passing it to
 * AndroidModule.provideLayoutInflater. Each get() repeats both steps, so the inflater is built
 * from whichever Context the provider returns at that moment.
 */
package cz.garrolix.androidtv.dagger.module;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideLayoutInflaterFactory implements Factory<LayoutInflater> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideLayoutInflaterFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LayoutInflater get() {
    return provideLayoutInflater(module, contextProvider.get());
  }

  public static AndroidModule_ProvideLayoutInflaterFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideLayoutInflaterFactory(module, contextProvider);
  }

  public static LayoutInflater provideLayoutInflater(AndroidModule instance, Context context) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException while the
    // dependency is being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideLayoutInflater(context));
  }
}
