/*
 * Builds SearchLastStateManager objects, which need no dependencies. create always returns the one
 * factory held in InstanceHolder, while get and newInstance construct a new manager on every call.
 */
package cz.garrolix.androidtv.search;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchLastStateManager_Factory implements Factory<SearchLastStateManager> {
  @Override
  public SearchLastStateManager get() {
    return newInstance();
  }

  public static SearchLastStateManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchLastStateManager newInstance() {
    return new SearchLastStateManager();
  }

  // The JVM initializes this nested class only when create first touches it, so the shared factory
  // is made lazily and only once.
  private static final class InstanceHolder {
    private static final SearchLastStateManager_Factory INSTANCE = new SearchLastStateManager_Factory();
  }
}
