// Hand-written in the shape hilt-android-compiler 2.50 generates (this build runs no Hilt processor).
package cz.garrolix.androidtv.recommendation.channel;

import android.app.job.JobService;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import java.lang.Object;
import java.lang.Override;

/**
 * Base class of the @dagger.hilt.android.AndroidEntryPoint (or @HiltAndroidApp) annotated class, which names it as its supertype.
 */
public abstract class Hilt_SyncChannelJobService extends JobService implements GeneratedComponentManagerHolder {
  /**
   * volatile so that a manager published inside the lock in componentManager() is seen fully built
   * by callers that read it without locking.
   */
  private volatile ServiceComponentManager componentManager;

  /**
   * Private monitor for the double-checked creation, so outside code that locks on the service
   * itself cannot block it.
   */
  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package, such as SyncChannelJobService, can extend
   * it.
   */
  Hilt_SyncChannelJobService() {
    super();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate(), so a subclass whose onCreate() calls super first has
    // its fields set for the rest of its body.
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
    // The unlocked check skips synchronization once the manager exists; the second check under the
    // lock stops two threads that both saw null from each creating a manager.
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
      // Set before injecting, so any later inject() call does nothing.
      injected = true;
      ((SyncChannelJobService_GeneratedInjector) this.generatedComponent()).injectSyncChannelJobService(UnsafeCasts.<SyncChannelJobService>unsafeCast(this));
    }
  }
}
