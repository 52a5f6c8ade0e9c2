/*
 * Declares the hook the component calls to inject BaseApplication's fields.
 */
package cz.garrolix.androidtv.app;

public interface BaseApplication_GeneratedInjector {
  void injectBaseApplication(BaseApplication baseApplication);
}
