/*
 * Registers MainActivityViewModel with Hilt's view model lookup. BindsModule binds the view model
 * into a ViewModel map under its fully qualified class name. KeyModule contributes that same name
 * to the key set. Neither module class can be instantiated, and the outer class only groups them.
 */
package cz.garrolix.androidtv.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainActivityViewModel_HiltModules {
  private MainActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.main.MainActivityViewModel")
    public abstract ViewModel binds(MainActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    @SuppressWarnings("KotlinInternal")
    public static String provide() {
      // Must equal the StringKey on BindsModule.binds exactly, or the key set names a view model
      // the map cannot supply.
      return "cz.garrolix.androidtv.main.MainActivityViewModel";
    }
  }
}
