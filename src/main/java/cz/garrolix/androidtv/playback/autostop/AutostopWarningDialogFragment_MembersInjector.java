/*
 * Injects the two fields of an AutostopWarningDialogFragment: the autostop manager and a
 * StringProvider. injectMembers resolves each stored provider and writes the result through a
 * static setter. The setters can also be called directly with values obtained elsewhere.
 */
package cz.garrolix.androidtv.playback.autostop;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AutostopWarningDialogFragment_MembersInjector implements MembersInjector<AutostopWarningDialogFragment> {
  // As in the stopped dialog's injector, the manager comes from a provider. The warning and
  // stopped dialogs get the same manager only if that binding is scoped.
  private final Provider<AutostopPlaybackManager> autostopPlaybackManagerProvider;

  private final Provider<StringProvider> stringProvider;

  public AutostopWarningDialogFragment_MembersInjector(
      Provider<AutostopPlaybackManager> autostopPlaybackManagerProvider,
      Provider<StringProvider> stringProvider) {
    this.autostopPlaybackManagerProvider = autostopPlaybackManagerProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<AutostopWarningDialogFragment> create(
      Provider<AutostopPlaybackManager> autostopPlaybackManagerProvider,
      Provider<StringProvider> stringProvider) {
    return new AutostopWarningDialogFragment_MembersInjector(autostopPlaybackManagerProvider, stringProvider);
  }

  @Override
  public void injectMembers(AutostopWarningDialogFragment instance) {
    // The manager is set before the strings, so if its provider throws, stringProvider is left
    // unset.
    injectAutostopPlaybackManager(instance, autostopPlaybackManagerProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectAutostopPlaybackManager(AutostopWarningDialogFragment instance,
      AutostopPlaybackManager autostopPlaybackManager) {
    instance.autostopPlaybackManager = autostopPlaybackManager;
  }

  public static void injectStringProvider(AutostopWarningDialogFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
