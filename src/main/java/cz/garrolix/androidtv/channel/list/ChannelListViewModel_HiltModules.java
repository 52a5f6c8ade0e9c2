/*
 * Registers ChannelListViewModel with Hilt's view-model lookup in two parts. One module binds the
 * class into a ViewModel map keyed by its fully qualified name, and the other adds the same name
 * to a key set.
 */
package cz.garrolix.androidtv.channel.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChannelListViewModel_HiltModules {
  private ChannelListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.channel.list.ChannelListViewModel")
    public abstract ViewModel binds(ChannelListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey above character for character, or the key set and the map entry
      // no longer match.
      return "cz.garrolix.androidtv.channel.list.ChannelListViewModel";
    }
  }
}
