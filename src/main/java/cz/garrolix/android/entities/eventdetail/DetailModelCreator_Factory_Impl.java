/*
 * Implements the assisted DetailModelCreator.Factory by forwarding each create call, with its
 * DetailContext, to DetailModelCreator_Factory.get. Each static method wraps one new instance in a
 * provider that returns that same instance every time; one is typed as javax.inject.Provider and
 * the other as Dagger's own Provider.
 */
package cz.garrolix.android.entities.eventdetail;

import cz.garrolix.android.entities.context.DetailContext;

import dagger.internal.InstanceFactory;

/**
 * Hand-written in the shape dagger-compiler 2.50 generates for the @AssistedFactory
 * DetailModelCreator.Factory: create() hands the assisted DetailContext to DetailModelCreator_Factory.
 */
public final class DetailModelCreator_Factory_Impl implements DetailModelCreator.Factory {
  private final DetailModelCreator_Factory delegateFactory;

  /**
   * Package-private; instances come from the static methods below.
   */
  DetailModelCreator_Factory_Impl(DetailModelCreator_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DetailModelCreator create(DetailContext detailContext) {
    return delegateFactory.get(detailContext);
  }

  public static javax.inject.Provider<DetailModelCreator.Factory> create(
      DetailModelCreator_Factory delegateFactory) {
    return InstanceFactory.create(new DetailModelCreator_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<DetailModelCreator.Factory> createFactoryProvider(
      DetailModelCreator_Factory delegateFactory) {
    return InstanceFactory.create(new DetailModelCreator_Factory_Impl(delegateFactory));
  }
}
