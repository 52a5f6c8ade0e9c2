/*
 * Registers ContentDetailViewModel with Hilt's view model lookup. BindsModule puts the view model
 * into a map keyed by its fully qualified class name, and KeyModule adds the same string to a key
 * set. The two strings must stay identical, or a lookup by the key finds no binding.
 */
package cz.garrolix.androidtv.eventdetail.content;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ContentDetailViewModel_HiltModules {
  /**
   * The private constructor stops instantiation, since this class just groups the two nested
   * modules.
   */
  private ContentDetailViewModel_HiltModules() {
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
    @StringKey("cz.garrolix.androidtv.eventdetail.content.ContentDetailViewModel")
    public abstract ViewModel binds(ContentDetailViewModel vm);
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
      return "cz.garrolix.androidtv.eventdetail.content.ContentDetailViewModel";
    }
  }
}
