/*
 * Creates HomeButtonDetector objects from a Context provider. get fetches a Context on every call
 * and passes it to newInstance, which runs the constructor, so every call yields a new detector.
 * create is a static shorthand for the constructor.
 */
package cz.garrolix.androidtv.main;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeButtonDetector_Factory implements Factory<HomeButtonDetector> {
  private final Provider<Context> contextProvider;

  public HomeButtonDetector_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HomeButtonDetector get() {
    return newInstance(contextProvider.get());
  }

  public static HomeButtonDetector_Factory create(Provider<Context> contextProvider) {
    return new HomeButtonDetector_Factory(contextProvider);
  }

  public static HomeButtonDetector newInstance(Context context) {
    return new HomeButtonDetector(context);
  }
}
