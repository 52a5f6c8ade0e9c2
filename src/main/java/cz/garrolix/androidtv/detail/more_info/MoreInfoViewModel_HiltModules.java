/*
 * Registers MoreInfoViewModel with Hilt's view-model lookup. KeyModule contributes the class name
 * to the key set, and BindsModule maps the same name to the view model as a ViewModel. Both
 * strings are the fully qualified class name, and they are what link the key to the map entry.
 */
package cz.garrolix.androidtv.detail.more_info;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MoreInfoViewModel_HiltModules {
  private MoreInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "cz.garrolix.androidtv.detail.more_info.MoreInfoViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.detail.more_info.MoreInfoViewModel")
    public abstract ViewModel binds(MoreInfoViewModel vm);
  }
}
