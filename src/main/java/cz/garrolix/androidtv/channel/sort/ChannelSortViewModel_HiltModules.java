/*
 * Registers ChannelSortViewModel with Hilt's view model lookup. BindsModule maps the view model
 * under a string key, and KeyModule contributes that same string to the key set.
 */
package cz.garrolix.androidtv.channel.sort;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChannelSortViewModel_HiltModules {
  private ChannelSortViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the literal in KeyModule.provide exactly. A mismatch separates the map
     * entry from the key set entry.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.channel.sort.ChannelSortViewModel")
    public abstract ViewModel binds(ChannelSortViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the fully qualified class name of ChannelSortViewModel to the key set.
     */
    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "cz.garrolix.androidtv.channel.sort.ChannelSortViewModel";
    }
  }
}
