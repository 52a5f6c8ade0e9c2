/*
 * Injects three fields of an AutostopStoppedDialogFragment: the autostop manager, a
 * PlayableFactory and a StringProvider. The providers are kept from construction. injectMembers
 * resolves each one and writes it through a static setter, and each setter can also be called
 * alone with a ready value.
 */
package cz.garrolix.androidtv.playback.autostop;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.entities.playable.PlayableFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AutostopStoppedDialogFragment_MembersInjector implements MembersInjector<AutostopStoppedDialogFragment> {
  // Resolved on every injectMembers call. AutostopPlaybackManager_Factory builds a new manager on
  // each get(), so dialogs share one manager only if this provider is scoped.
  private final Provider<AutostopPlaybackManager> autostopPlaybackManagerProvider;

  private final Provider<PlayableFactory> playableFactoryProvider;

  private final Provider<StringProvider> stringProvider;

  public AutostopStoppedDialogFragment_MembersInjector(
      Provider<AutostopPlaybackManager> autostopPlaybackManagerProvider,
      Provider<PlayableFactory> playableFactoryProvider,
      Provider<StringProvider> stringProvider) {
    this.autostopPlaybackManagerProvider = autostopPlaybackManagerProvider;
    this.playableFactoryProvider = playableFactoryProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<AutostopStoppedDialogFragment> create(
      Provider<AutostopPlaybackManager> autostopPlaybackManagerProvider,
      Provider<PlayableFactory> playableFactoryProvider,
      Provider<StringProvider> stringProvider) {
    return new AutostopStoppedDialogFragment_MembersInjector(autostopPlaybackManagerProvider, playableFactoryProvider, stringProvider);
  }

  @Override
  public void injectMembers(AutostopStoppedDialogFragment instance) {
    // Fields are set in the order manager, playable factory, strings. A failing provider leaves
    // the later fields untouched.
    injectAutostopPlaybackManager(instance, autostopPlaybackManagerProvider.get());
    injectPlayableFactory(instance, playableFactoryProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectAutostopPlaybackManager(AutostopStoppedDialogFragment instance,
      AutostopPlaybackManager autostopPlaybackManager) {
    // Plain field assignment with no null check, replacing any earlier value.
    instance.autostopPlaybackManager = autostopPlaybackManager;
  }

  public static void injectPlayableFactory(AutostopStoppedDialogFragment instance,
      PlayableFactory playableFactory) {
    instance.playableFactory = playableFactory;
  }

  public static void injectStringProvider(AutostopStoppedDialogFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
