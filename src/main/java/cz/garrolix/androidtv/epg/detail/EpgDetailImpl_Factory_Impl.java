/*
 * Adapts EpgDetailImpl_Factory to the EpgDetailImpl.Factory interface, so code that asks for that
 * interface can build an EpgDetailImpl from just a binding while the delegate fills in the other
 * dependencies.
 */
package cz.garrolix.androidtv.epg.detail;

import cz.garrolix.androidtv.databinding.EpgDetailBinding;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class EpgDetailImpl_Factory_Impl implements EpgDetailImpl.Factory {
    private final EpgDetailImpl_Factory delegateFactory;

    EpgDetailImpl_Factory_Impl(EpgDetailImpl_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public EpgDetailImpl create(EpgDetailBinding binding) {
        return delegateFactory.get(binding);
    }

    /**
     * Wraps one adapter in a Dagger InstanceFactory, so the returned provider hands back that same
     * adapter on every get.
     */
    public static Provider<EpgDetailImpl.Factory> create(EpgDetailImpl_Factory delegateFactory) {
        return InstanceFactory.create(new EpgDetailImpl_Factory_Impl(delegateFactory));
    }
}
