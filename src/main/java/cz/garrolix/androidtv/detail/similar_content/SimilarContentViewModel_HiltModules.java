/*
 * Registers SimilarContentViewModel with Hilt's view model support. BindsModule puts the view
 * model into a map keyed by its class name, and KeyModule adds that same name to a key set.
 */
package cz.garrolix.androidtv.detail.similar_content;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SimilarContentViewModel_HiltModules {
  private SimilarContentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey value matches the string KeyModule.provide returns, which ties the map entry
     * to its key-set entry.
     */
    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.detail.similar_content.SimilarContentViewModel")
    public abstract ViewModel binds(SimilarContentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "cz.garrolix.androidtv.detail.similar_content.SimilarContentViewModel";
    }
  }
}
