/*
 * Builds EpgDetailImpl objects by combining an EpgDetailBinding supplied by the caller with a
 * CardUtils and a PlayableFactory taken from injected providers. get resolves the two providers
 * and passes everything to newInstance, which calls the constructor.
 */
package cz.garrolix.androidtv.epg.detail;

import cz.garrolix.android.entities.playable.PlayableFactory;
import cz.garrolix.androidtv.component.card.CardUtils;
import cz.garrolix.androidtv.databinding.EpgDetailBinding;

import javax.inject.Provider;

public final class EpgDetailImpl_Factory {
    private final Provider<CardUtils> cardUtilsProvider;
    private final Provider<PlayableFactory> playableFactoryProvider;

    public EpgDetailImpl_Factory(Provider<CardUtils> cardUtilsProvider,
                                 Provider<PlayableFactory> playableFactoryProvider) {
        this.cardUtilsProvider = cardUtilsProvider;
        this.playableFactoryProvider = playableFactoryProvider;
    }

    /**
     * The binding comes from the caller and not from a provider, so each view binding yields its
     * own EpgDetailImpl; both providers are asked again on every call.
     */
    public EpgDetailImpl get(EpgDetailBinding binding) {
        return newInstance(binding, cardUtilsProvider.get(), playableFactoryProvider.get());
    }

    public static EpgDetailImpl_Factory create(Provider<CardUtils> cardUtilsProvider,
                                               Provider<PlayableFactory> playableFactoryProvider) {
        return new EpgDetailImpl_Factory(cardUtilsProvider, playableFactoryProvider);
    }

    /**
     * Needs no factory instance, so it also serves callers that already hold all three arguments.
     */
    public static EpgDetailImpl newInstance(EpgDetailBinding binding, CardUtils cardUtils, PlayableFactory playableFactory) {
        return new EpgDetailImpl(binding, cardUtils, playableFactory);
    }
}
