/*
 * Registers DetailRootViewModel with Hilt's view model support through two Dagger modules. One
 * binds the class into the string-keyed map of ViewModel instances, and the other adds the same
 * key to the key set. Both keys must stay identical, and each is the class's fully qualified name.
 */
package cz.garrolix.androidtv.detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DetailRootViewModel_HiltModules {
  private DetailRootViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.detail.DetailRootViewModel")
    public abstract ViewModel binds(DetailRootViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "cz.garrolix.androidtv.detail.DetailRootViewModel";
    }
  }
}
