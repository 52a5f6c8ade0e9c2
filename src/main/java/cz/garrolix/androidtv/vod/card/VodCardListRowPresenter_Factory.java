/*
 * Builds VodCardListRowPresenter objects for Dagger from a Context and a CardUtils. get() resolves
 * both providers and passes the values to newInstance, which calls the constructor, so each get()
 * returns a separate presenter. create only stores the providers, and newInstance lets a caller
 * skip the providers when it already holds both values.
 */
package cz.garrolix.androidtv.vod.card;

import android.content.Context;

import cz.garrolix.androidtv.component.card.CardUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VodCardListRowPresenter_Factory implements Factory<VodCardListRowPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<CardUtils> cardUtilsProvider;

  public VodCardListRowPresenter_Factory(Provider<Context> contextProvider,
      Provider<CardUtils> cardUtilsProvider) {
    this.contextProvider = contextProvider;
    this.cardUtilsProvider = cardUtilsProvider;
  }

  @Override
  public VodCardListRowPresenter get() {
    return newInstance(contextProvider.get(), cardUtilsProvider.get());
  }

  public static VodCardListRowPresenter_Factory create(Provider<Context> contextProvider,
      Provider<CardUtils> cardUtilsProvider) {
    return new VodCardListRowPresenter_Factory(contextProvider, cardUtilsProvider);
  }

  public static VodCardListRowPresenter newInstance(Context context, CardUtils cardUtils) {
    return new VodCardListRowPresenter(context, cardUtils);
  }
}
