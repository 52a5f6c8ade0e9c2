/*
 * Supplies the Thread.UncaughtExceptionHandler returned by AndroidModule, which takes no inputs.
 * The factory keeps only the module and forwards each get() to it.
 */
package cz.garrolix.androidtv.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.Thread.UncaughtExceptionHandler;

public final class AndroidModule_ProvideUncaughtExceptionHandlerFactory implements Factory<UncaughtExceptionHandler> {
  private final AndroidModule module;

  public AndroidModule_ProvideUncaughtExceptionHandlerFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public UncaughtExceptionHandler get() {
    return provideUncaughtExceptionHandler(module);
  }

  public static AndroidModule_ProvideUncaughtExceptionHandlerFactory create(AndroidModule module) {
    return new AndroidModule_ProvideUncaughtExceptionHandlerFactory(module);
  }

  public static UncaughtExceptionHandler provideUncaughtExceptionHandler(AndroidModule instance) {
    // A null handler from the module is rejected here with NullPointerException, so injection
    // sites always receive one.
    return Preconditions.checkNotNullFromProvides(instance.provideUncaughtExceptionHandler());
  }
}
