/*
 * Registers CategorizedChannelsViewModel with the view model map. BindsModule puts the instance
 * under its fully qualified class name, and KeyModule adds the same name to the key set, so both
 * string literals must stay identical.
 */
package cz.garrolix.androidtv.channel.categorized;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CategorizedChannelsViewModel_HiltModules {
  /**
   * Private constructor, since the class only groups the two modules and is never instantiated.
   */
  private CategorizedChannelsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.channel.categorized.CategorizedChannelsViewModel")
    public abstract ViewModel binds(CategorizedChannelsViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "cz.garrolix.androidtv.channel.categorized.CategorizedChannelsViewModel";
    }
  }
}
