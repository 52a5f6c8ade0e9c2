/*
 * Produces NonShadowableChannelListRowPresenter objects, which take no dependencies. create hands
 * back the single factory held in InstanceHolder. Each get call builds a new presenter through
 * newInstance, so this factory never reuses a presenter.
 */
package cz.garrolix.androidtv.search.components;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NonShadowableChannelListRowPresenter_Factory implements Factory<NonShadowableChannelListRowPresenter> {
  @Override
  public NonShadowableChannelListRowPresenter get() {
    return newInstance();
  }

  public static NonShadowableChannelListRowPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NonShadowableChannelListRowPresenter newInstance() {
    return new NonShadowableChannelListRowPresenter();
  }

  // Initialized by the JVM on the first call to create, and only once.
  private static final class InstanceHolder {
    private static final NonShadowableChannelListRowPresenter_Factory INSTANCE = new NonShadowableChannelListRowPresenter_Factory();
  }
}
