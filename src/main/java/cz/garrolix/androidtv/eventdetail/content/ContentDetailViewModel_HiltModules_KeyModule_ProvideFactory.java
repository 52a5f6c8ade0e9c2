/*
 * Supplies the ContentDetailViewModel key string to Dagger as a Factory; create() returns one
 * shared instance, and provide() forwards KeyModule.provide(), failing on null.
 */
package cz.garrolix.androidtv.eventdetail.content;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ContentDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ContentDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder creates INSTANCE only when create() first touches it, and class
   * initialization makes that creation happen once.
   */
  private static final class InstanceHolder {
    private static final ContentDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContentDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
