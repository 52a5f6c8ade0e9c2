/*
 * Sets the stringProvider field of an EpgSelectDayInnerFragment from a StringProvider provider.
 * The provider is resolved once per injectMembers call and the value is handed to the static
 * setter.
 */
package cz.garrolix.androidtv.epg.select_day;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpgSelectDayInnerFragment_MembersInjector implements MembersInjector<EpgSelectDayInnerFragment> {
    private final Provider<StringProvider> stringProvider;

    public EpgSelectDayInnerFragment_MembersInjector(Provider<StringProvider> stringProvider) {
        this.stringProvider = stringProvider;
    }

    public static MembersInjector<EpgSelectDayInnerFragment> create(
            Provider<StringProvider> stringProvider) {
        return new EpgSelectDayInnerFragment_MembersInjector(stringProvider);
    }

    /**
     * Asks the provider on each call, so a second injection can store a different object if the
     * binding is not scoped.
     */
    @Override
    public void injectMembers(EpgSelectDayInnerFragment instance) {
        injectStringProvider(instance, stringProvider.get());
    }

    /**
     * Assigns the fragment's field directly, which requires it to be visible to this package; any
     * earlier value is overwritten.
     */
    public static void injectStringProvider(EpgSelectDayInnerFragment instance,
                                            StringProvider stringProvider) {
        instance.stringProvider = stringProvider;
    }
}
