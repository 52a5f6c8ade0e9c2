/*
 * Registers ChannelSortActivityViewModel with Hilt's view model lookup through two nested modules.
 * BindsModule adds the view model to a map of ViewModel bindings under a string key. KeyModule
 * adds the same string to a key set.
 */
package cz.garrolix.androidtv.channel.sort;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChannelSortActivityViewModel_HiltModules {
  private ChannelSortActivityViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey value must stay identical to the string KeyModule.provide returns. If one
     * changes without the other, the map and the key set disagree about this view model.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.channel.sort.ChannelSortActivityViewModel")
    public abstract ViewModel binds(ChannelSortActivityViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the view model's fully qualified class name as one element of the key set.
     */
    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "cz.garrolix.androidtv.channel.sort.ChannelSortActivityViewModel";
    }
  }
}
