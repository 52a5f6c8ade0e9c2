/*
 * Registers VodCategoryViewModel with Hilt's view model lookup. BindsModule puts the class into a
 * map of ViewModel bindings keyed by its fully qualified name, and KeyModule adds that same name
 * to a key set. Changing one literal without the other would separate the map entry from its key.
 */
package cz.garrolix.androidtv.vod.categorygrid;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Modules associating the {@link VodCategoryViewModel} with its string key.
 */
public final class VodCategoryViewModel_HiltModules {
  private VodCategoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @StringKey("cz.garrolix.androidtv.vod.categorygrid.VodCategoryViewModel")
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel binds(VodCategoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "cz.garrolix.androidtv.vod.categorygrid.VodCategoryViewModel";
    }
  }
}
