/*
 * Supplies a Dali instance built by AndroidModule from a Context. The Context comes from the
 * provider on each get(), and the factory keeps no Dali of its own.
 */
package cz.garrolix.androidtv.dagger.module;

import android.content.Context;

import at.favre.lib.dali.Dali;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideDaliFactory implements Factory<Dali> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideDaliFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Dali get() {
    return provideDali(module, contextProvider.get());
  }

  public static AndroidModule_ProvideDaliFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideDaliFactory(module, contextProvider);
  }

  public static Dali provideDali(AndroidModule instance, Context context) {
    // A null result from the module fails here with NullPointerException, so consumers never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideDali(context));
  }
}
