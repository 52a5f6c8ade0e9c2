/*
 * Supplies the Class of an Activity to Dagger by calling ConstantsModule.provideLoginActivity on
 * the held module; the factory has no other dependencies, so create() needs only the module.
 */
package cz.garrolix.androidtv.dagger.module;

import android.app.Activity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for ConstantsModule.provideLoginActivity (hand-written in the shape dagger-compiler generates).
 */
public final class ConstantsModule_ProvideLoginActivityFactory implements Factory<Class<? extends Activity>> {
  private final ConstantsModule module;

  public ConstantsModule_ProvideLoginActivityFactory(ConstantsModule module) {
    this.module = module;
  }

  @Override
  public Class<? extends Activity> get() {
    return provideLoginActivity(module);
  }

  public static ConstantsModule_ProvideLoginActivityFactory create(ConstantsModule module) {
    return new ConstantsModule_ProvideLoginActivityFactory(module);
  }

  /**
   * A null Class from the module method fails here through checkNotNullFromProvides instead of
   * being injected.
   */
  public static Class<? extends Activity> provideLoginActivity(ConstantsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginActivity());
  }
}
