// Hand-written in the shape hilt-android-compiler 2.50 generates (this build runs no Hilt processor).
package cz.garrolix.androidtv.app;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import java.lang.Object;
import java.lang.Override;

/**
 * Base class of the @dagger.hilt.android.AndroidEntryPoint (or @HiltAndroidApp) annotated class, which names it as its supertype.
 * <p>The component is the one dagger-compiler generates from {@link BaseApplication_HiltComponents}.
 */
public abstract class Hilt_BaseApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Guards hiltInternalInject() so the application is injected only once.
   */
  private boolean injected = false;

  /**
   * Building the manager stores only this supplier. The
   * DaggerBaseApplication_HiltComponents_SingletonC component is built when get() is called, with
   * this application given to it as the application context.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerBaseApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_BaseApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // Callers get the component through the manager, so every access goes through the same
    // supplier.
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate(). @CallSuper makes subclasses call this method, so
    // their fields are ready when their code after super.onCreate() runs.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      // The flag is set first, so an injection that throws is not attempted again. The cast needs
      // the component to implement BaseApplication_GeneratedInjector and this object to be a
      // BaseApplication.
      injected = true;
      ((BaseApplication_GeneratedInjector) this.generatedComponent()).injectBaseApplication(UnsafeCasts.<BaseApplication>unsafeCast(this));
    }
  }
}
