/*
 * Registers GeneralQuestionDialogViewModel with Hilt's view-model lookup in two halves.
 * BindsModule puts the injected instance into a ViewModel map under its fully qualified class
 * name. KeyModule contributes that same name to a key set. Renaming or moving the class means
 * changing both string literals together.
 */
package cz.garrolix.androidtv.dialog.general;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GeneralQuestionDialogViewModel_HiltModules {
  private GeneralQuestionDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    @StringKey("cz.garrolix.androidtv.dialog.general.GeneralQuestionDialogViewModel")
    public abstract ViewModel binds(GeneralQuestionDialogViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provide() {
      return "cz.garrolix.androidtv.dialog.general.GeneralQuestionDialogViewModel";
    }
  }
}
