/*
 * Registers MarketingMessagesViewModel with Hilt's view-model lookup. KeyModule adds the fully
 * qualified class name to the key set. BindsModule puts the view model into the view-model map
 * under that same string, so renaming or moving the class means updating both strings to match.
 */
package cz.garrolix.androidtv.marketing_messages;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MarketingMessagesViewModel_HiltModules {
  private MarketingMessagesViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "cz.garrolix.androidtv.marketing_messages.MarketingMessagesViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.marketing_messages.MarketingMessagesViewModel")
    public abstract ViewModel binds(MarketingMessagesViewModel vm);
  }
}
