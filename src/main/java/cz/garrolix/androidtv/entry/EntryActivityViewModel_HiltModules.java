/*
 * Registers EntryActivityViewModel with Hilt's view model map in two parts. BindsModule puts the
 * injected instance into the ViewModel map under the class-name string key. KeyModule adds the
 * same string to the key set. The two literals must stay identical so that the map entry and its
 * key set entry match.
 */
package cz.garrolix.androidtv.entry;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EntryActivityViewModel_HiltModules {
  /**
   * The private constructors keep these holders from being instantiated, so only their annotated
   * members are used.
   */
  private EntryActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.entry.EntryActivityViewModel")
    public abstract ViewModel binds(EntryActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // This must equal the StringKey on BindsModule.binds.
      return "cz.garrolix.androidtv.entry.EntryActivityViewModel";
    }
  }
}
