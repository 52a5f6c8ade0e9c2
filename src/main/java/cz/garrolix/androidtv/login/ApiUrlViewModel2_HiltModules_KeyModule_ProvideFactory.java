/*
 * Exposes the ApiUrlViewModel2 key string from KeyModule as a Dagger Factory. One shared instance
 * is created lazily through InstanceHolder. provide() passes the string through
 * checkNotNullFromProvides, which throws if the module method returns null.
 */
package cz.garrolix.androidtv.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiUrlViewModel2_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ApiUrlViewModel2_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ApiUrlViewModel2_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ApiUrlViewModel2_HiltModules_KeyModule_ProvideFactory INSTANCE = new ApiUrlViewModel2_HiltModules_KeyModule_ProvideFactory();
  }
}
