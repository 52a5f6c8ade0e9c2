/*
 * Registers SettingsViewModel with Hilt's view-model lookup through two Dagger modules keyed by
 * the same class-name string. BindsModule puts the view model into a map of ViewModel bindings
 * under that key, and KeyModule adds the identical string to a key set. The key is a literal
 * rather than derived from the class, so renaming or moving SettingsViewModel means updating both
 * literals together.
 */
package cz.garrolix.androidtv.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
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
public final class SettingsViewModel_HiltModules {
  // The outer class only groups the two modules and is never instantiated.
  private SettingsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.settings.SettingsViewModel")
    public abstract ViewModel binds(SettingsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the key into a set rather than a map, so many modules can each add one name
     * without clashing.
     */
    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "cz.garrolix.androidtv.settings.SettingsViewModel";
    }
  }
}
