/*
 * Produces NonShadowablePosterListRowPresenter objects, which take no dependencies. create always
 * returns the one shared factory from InstanceHolder. get and newInstance construct a fresh
 * presenter on every call.
 */
package cz.garrolix.androidtv.search.components;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NonShadowablePosterListRowPresenter_Factory implements Factory<NonShadowablePosterListRowPresenter> {
  @Override
  public NonShadowablePosterListRowPresenter get() {
    return newInstance();
  }

  public static NonShadowablePosterListRowPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NonShadowablePosterListRowPresenter newInstance() {
    return new NonShadowablePosterListRowPresenter();
  }

  // The JVM loads this nested class, and so builds the factory, only when create first reads
  // INSTANCE.
  private static final class InstanceHolder {
    private static final NonShadowablePosterListRowPresenter_Factory INSTANCE = new NonShadowablePosterListRowPresenter_Factory();
  }
}
