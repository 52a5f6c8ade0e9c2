/*
 * Creates BaseApplication.CrashHandler instances, each wrapping an UncaughtExceptionHandler. The
 * provider is queried on every get call, not when the factory is constructed, so each instance
 * gets whatever the provider returns at that moment.
 */
package cz.garrolix.androidtv.app;

import dagger.internal.Factory;

import java.lang.Thread.UncaughtExceptionHandler;

import javax.inject.Provider;

public final class BaseApplication_CrashHandler_Factory implements Factory<BaseApplication.CrashHandler> {
  private final Provider<UncaughtExceptionHandler> defaultUEHProvider;

  public BaseApplication_CrashHandler_Factory(
      Provider<UncaughtExceptionHandler> defaultUEHProvider) {
    this.defaultUEHProvider = defaultUEHProvider;
  }

  @Override
  public BaseApplication.CrashHandler get() {
    return newInstance(defaultUEHProvider.get());
  }

  public static BaseApplication_CrashHandler_Factory create(
      Provider<UncaughtExceptionHandler> defaultUEHProvider) {
    return new BaseApplication_CrashHandler_Factory(defaultUEHProvider);
  }

  /**
   * Static entry point that skips the provider; the given handler goes straight into the
   * CrashHandler constructor.
   */
  public static BaseApplication.CrashHandler newInstance(
      UncaughtExceptionHandler defaultUEH) {
    return new BaseApplication.CrashHandler(defaultUEH);
  }
}
