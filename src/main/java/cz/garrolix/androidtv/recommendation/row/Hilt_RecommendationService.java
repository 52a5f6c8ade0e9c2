// Hand-written in the shape hilt-android-compiler 2.50 generates (this build runs no Hilt processor).
package cz.garrolix.androidtv.recommendation.row;

import android.app.IntentService;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;

/**
 * Base class of the @dagger.hilt.android.AndroidEntryPoint (or @HiltAndroidApp) annotated class, which names it as its supertype.
 */
public abstract class Hilt_RecommendationService extends IntentService implements GeneratedComponentManagerHolder {
  /**
   * volatile so a manager assigned inside the lock is visible fully built to threads that read it
   * without the lock.
   */
  private volatile ServiceComponentManager componentManager;

  /**
   * Private lock object for the double-checked creation in componentManager().
   */
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * IntentService uses this name for its worker thread; the subclass supplies it.
   */
  public Hilt_RecommendationService(String name) {
    super(name);
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection precedes super.onCreate(), so fields are ready before IntentService starts its
    // worker and before the subclass's onCreate body continues.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // The outer check skips the lock once the manager exists; the inner check stops two racing
    // threads that both saw null from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Set first, so a repeated inject() is a no-op; the cast throws ClassCastException if the
      // component does not implement RecommendationService_GeneratedInjector.
      injected = true;
      ((RecommendationService_GeneratedInjector) this.generatedComponent()).injectRecommendationService(UnsafeCasts.<RecommendationService>unsafeCast(this));
    }
  }
}
