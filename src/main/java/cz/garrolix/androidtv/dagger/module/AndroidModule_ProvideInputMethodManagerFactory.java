/*
 * Supplies the InputMethodManager to Dagger by calling AndroidModule.provideInputMethodManager
 * with the application Context. get() resolves the Context provider on every call and passes it to
 * the static provideInputMethodManager, which callers can also use directly. Nothing is cached
 * here, so each get() calls the module method again.
 */
package cz.garrolix.androidtv.dagger.module;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AndroidModule.provideInputMethodManager (hand-written in the shape dagger-compiler generates).
 */
public final class AndroidModule_ProvideInputMethodManagerFactory implements Factory<InputMethodManager> {
  private final AndroidModule module;

  private final Provider<Context> appContextProvider;

  public AndroidModule_ProvideInputMethodManagerFactory(AndroidModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public InputMethodManager get() {
    return provideInputMethodManager(module, appContextProvider.get());
  }

  public static AndroidModule_ProvideInputMethodManagerFactory create(AndroidModule module, Provider<Context> appContextProvider) {
    return new AndroidModule_ProvideInputMethodManagerFactory(module, appContextProvider);
  }

  /**
   * A null manager from the module method fails here through checkNotNullFromProvides instead of
   * being injected into a class.
   */
  public static InputMethodManager provideInputMethodManager(AndroidModule instance, Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideInputMethodManager(appContext));
  }
}
