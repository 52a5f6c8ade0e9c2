/*
 * Registers HomeScreenViewModel with Hilt's view model lookup. BindsModule puts the view model
 * into a map keyed by its class-name string, and KeyModule adds that same string to a key set.
 * Both read the PROVIDE constant, so the map key and the key-set entry always match.
 */
package cz.garrolix.androidtv.homescreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomeScreenViewModel_HiltModules {

    @Module
    public abstract static class BindsModule {
        private BindsModule() {}

        @Binds
        @IntoMap
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
        @StringKey(HomeScreenViewModel_HiltModules.KeyModule.PROVIDE)
        public abstract ViewModel binds(HomeScreenViewModel homeScreenViewModel);
    }

    @Module
    public static final class KeyModule {
        static final String PROVIDE = "cz.garrolix.androidtv.homescreen.HomeScreenViewModel";

        private KeyModule() {}

        @Provides
        @IntoSet
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
        public static String provide() {
            return PROVIDE;
        }
    }

    private HomeScreenViewModel_HiltModules(){}
}
