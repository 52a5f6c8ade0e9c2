/*
 * Exposes KeyModule's class-name key as a Factory through one shared instance. provide fetches the
 * string and passes it through Preconditions.checkNotNullFromProvides, which fails if the key
 * method returns null instead of letting null into the key set.
 */
package cz.garrolix.androidtv.marketing_messages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MarketingMessagesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MarketingMessagesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MarketingMessagesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MarketingMessagesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MarketingMessagesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
