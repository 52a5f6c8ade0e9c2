/*
 * Adapts AccountInactiveDisabledViewModel_Factory to the AccountInactiveDisabledViewModelFactory
 * interface. Its create(DevicePairing) forwards the runtime pairing to delegateFactory.get, which
 * combines it with the injected dependencies. The static create wraps a single adapter in an
 * InstanceFactory so that Dagger can hand it out as a Provider.
 */
package cz.garrolix.androidtv.login.screens;

import cz.garrolix.android.entities.login.DevicePairing;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AccountInactiveDisabledViewModel_AccountInactiveDisabledViewModelFactory_Impl implements AccountInactiveDisabledViewModel.AccountInactiveDisabledViewModelFactory {
  private final AccountInactiveDisabledViewModel_Factory delegateFactory;

  /**
   * Package-private constructor, so code outside this package must go through the static create.
   */
  AccountInactiveDisabledViewModel_AccountInactiveDisabledViewModelFactory_Impl(
      AccountInactiveDisabledViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AccountInactiveDisabledViewModel create(DevicePairing devicePairing) {
    return delegateFactory.get(devicePairing);
  }

  public static Provider<AccountInactiveDisabledViewModel.AccountInactiveDisabledViewModelFactory> create(
      AccountInactiveDisabledViewModel_Factory delegateFactory) {
    // Every get() on the returned Provider yields this same adapter.
    return InstanceFactory.create(new AccountInactiveDisabledViewModel_AccountInactiveDisabledViewModelFactory_Impl(delegateFactory));
  }
}
