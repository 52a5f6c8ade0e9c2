/*
 * Registers PlayerChannelListViewModel with Hilt's view-model lookup in two parts. BindsModule
 * puts the instance into a map of ViewModels keyed by its fully qualified class name, and
 * KeyModule adds that same name to a key set.
 */
package cz.garrolix.androidtv.player.channellist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PlayerChannelListViewModel_HiltModules {
  private PlayerChannelListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.player.channellist.PlayerChannelListViewModel")
    public abstract ViewModel binds(PlayerChannelListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // This matches the StringKey used in BindsModule, so the key set and the map both refer to
      // the same entry.
      return "cz.garrolix.androidtv.player.channellist.PlayerChannelListViewModel";
    }
  }
}
