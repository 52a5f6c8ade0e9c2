/*
 * Injects CardUtils, ScreenManagerBus and SessionData into a HomeScreenFragment. create captures
 * the three providers. injectMembers then calls get on each one and assigns the result through a
 * matching static setter that writes the field directly. The setters are public and static, so
 * they can also be called with instances obtained elsewhere, without going through the providers.
 */
package cz.garrolix.androidtv.homescreen;

import cz.garrolix.android.repository.session.SessionData;
import cz.garrolix.androidtv.component.card.CardUtils;
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeScreenFragment_MembersInjector implements MembersInjector<HomeScreenFragment> {
  private final Provider<CardUtils> cardUtilsProvider;

  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  private final Provider<SessionData> sessionDataProvider;

  public HomeScreenFragment_MembersInjector(Provider<CardUtils> cardUtilsProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<SessionData> sessionDataProvider) {
    this.cardUtilsProvider = cardUtilsProvider;
    this.screenManagerBusProvider = screenManagerBusProvider;
    this.sessionDataProvider = sessionDataProvider;
  }

  public static MembersInjector<HomeScreenFragment> create(
      Provider<CardUtils> cardUtilsProvider, Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<SessionData> sessionDataProvider) {
    return new HomeScreenFragment_MembersInjector(cardUtilsProvider, screenManagerBusProvider, sessionDataProvider);
  }

  /**
   * The fragment keeps whatever SessionData instance the provider returned at this moment; a
   * replacement made later in the graph is not seen unless injectMembers runs again.
   */
  @Override
  public void injectMembers(HomeScreenFragment instance) {
    injectCardUtils(instance, cardUtilsProvider.get());
    injectScreenManagerBus(instance, screenManagerBusProvider.get());
    injectSessionData(instance, sessionDataProvider.get());
  }

  public static void injectCardUtils(HomeScreenFragment instance, CardUtils cardUtils) {
    instance.cardUtils = cardUtils;
  }

  public static void injectScreenManagerBus(HomeScreenFragment instance,
      ScreenManagerBus screenManagerBus) {
    instance.screenManagerBus = screenManagerBus;
  }

  public static void injectSessionData(HomeScreenFragment instance, SessionData sessionData) {
    instance.sessionData = sessionData;
  }
}
