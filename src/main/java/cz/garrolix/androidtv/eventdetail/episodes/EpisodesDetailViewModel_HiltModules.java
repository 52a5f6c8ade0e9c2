/*
 * Registers EpisodesDetailViewModel with Hilt's view model lookup. BindsModule puts the view model
 * into a map under its fully qualified class name, and KeyModule adds that same string to a key
 * set. The two strings must remain identical for the key to resolve to the binding.
 */
package cz.garrolix.androidtv.eventdetail.episodes;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EpisodesDetailViewModel_HiltModules {
  /**
   * The private constructor stops instantiation, since this class just groups the two nested
   * modules.
   */
  private EpisodesDetailViewModel_HiltModules() {
  }

  /**
   * Abstract module to bind the ViewModel to the ViewModelKey.
   */
  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.eventdetail.episodes.EpisodesDetailViewModel")
    public abstract ViewModel binds(EpisodesDetailViewModel vm);
  }

  /**
   * Module to provide the ViewModelKey.
   */
  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "cz.garrolix.androidtv.eventdetail.episodes.EpisodesDetailViewModel";
    }
  }
}
