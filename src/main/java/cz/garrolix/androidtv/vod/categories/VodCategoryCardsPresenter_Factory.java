/*
 * Supplies VodCategoryCardsPresenter objects to Dagger. The factory is one shared instance held in
 * InstanceHolder, which the JVM creates on first use, and get() and newInstance build a new
 * presenter on every call.
 */
package cz.garrolix.androidtv.vod.categories;

import dagger.internal.Factory;

public final class VodCategoryCardsPresenter_Factory implements Factory<VodCategoryCardsPresenter> {
  @Override
  public VodCategoryCardsPresenter get() {
    return newInstance();
  }

  public static VodCategoryCardsPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VodCategoryCardsPresenter newInstance() {
    return new VodCategoryCardsPresenter();
  }

  private static final class InstanceHolder {
    private static final VodCategoryCardsPresenter_Factory INSTANCE = new VodCategoryCardsPresenter_Factory();
  }
}
