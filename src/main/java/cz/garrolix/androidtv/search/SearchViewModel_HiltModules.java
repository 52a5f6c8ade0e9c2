/*
 * Registers SearchViewModel with Hilt's view model lookup, using its fully qualified class name as
 * the key. BindsModule puts the view model into a map of ViewModel under that string, and
 * KeyModule adds the same string to a key set.
 */
package cz.garrolix.androidtv.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchViewModel_HiltModules {
  private SearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.search.SearchViewModel")
    public abstract ViewModel binds(SearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      // This literal repeats the StringKey on binds, so renaming or moving the class means
      // changing both.
      return "cz.garrolix.androidtv.search.SearchViewModel";
    }
  }
}
