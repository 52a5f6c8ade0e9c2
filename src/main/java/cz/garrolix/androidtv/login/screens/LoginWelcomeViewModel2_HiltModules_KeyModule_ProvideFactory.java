/*
 * Supplies the LoginWelcomeViewModel2 key string as a Dagger Factory by delegating to
 * KeyModule.provide, and checkNotNullFromProvides rejects a null result. The factory has no state,
 * so create hands out one shared instance kept in InstanceHolder. The JVM builds that instance on
 * first access to the holder class.
 */
package cz.garrolix.androidtv.login.screens;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoginWelcomeViewModel2_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LoginWelcomeViewModel2_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @SuppressWarnings("KotlinInternal")
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LoginWelcomeViewModel2_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LoginWelcomeViewModel2_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginWelcomeViewModel2_HiltModules_KeyModule_ProvideFactory();
  }
}
