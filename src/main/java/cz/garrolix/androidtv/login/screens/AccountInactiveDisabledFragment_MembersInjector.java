/*
 * Sets three fields of an AccountInactiveDisabledFragment: a view-model factory, a
 * SimpleMessageUtil2 and a StringProvider. injectMembers resolves each Provider once, in that
 * order, and stores the results through public static setters, which can also be called with
 * values already in hand. The fragment receives a factory rather than a finished view model,
 * because AccountInactiveDisabledViewModelFactory.create needs a DevicePairing argument that
 * injection does not supply.
 */
package cz.garrolix.androidtv.login.screens;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.androidtv.message.SimpleMessageUtil2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountInactiveDisabledFragment_MembersInjector implements MembersInjector<AccountInactiveDisabledFragment> {
  /**
   * Its get() yields an AccountInactiveDisabledViewModelFactory, whose create(DevicePairing)
   * builds a view model once a pairing is known.
   */
  private final Provider<AccountInactiveDisabledViewModel.AccountInactiveDisabledViewModelFactory> accountInactiveDisabledViewModelFactoryProvider;

  private final Provider<SimpleMessageUtil2> simpleMessageUtil2Provider;

  /**
   * Although it is named stringProvider, this holds a Provider whose get() yields the
   * StringProvider.
   */
  private final Provider<StringProvider> stringProvider;

  public AccountInactiveDisabledFragment_MembersInjector(
      Provider<AccountInactiveDisabledViewModel.AccountInactiveDisabledViewModelFactory> accountInactiveDisabledViewModelFactoryProvider,
      Provider<SimpleMessageUtil2> simpleMessageUtil2Provider,
      Provider<StringProvider> stringProvider) {
    this.accountInactiveDisabledViewModelFactoryProvider = accountInactiveDisabledViewModelFactoryProvider;
    this.simpleMessageUtil2Provider = simpleMessageUtil2Provider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<AccountInactiveDisabledFragment> create(
      Provider<AccountInactiveDisabledViewModel.AccountInactiveDisabledViewModelFactory> accountInactiveDisabledViewModelFactoryProvider,
      Provider<SimpleMessageUtil2> simpleMessageUtil2Provider,
      Provider<StringProvider> stringProvider) {
    return new AccountInactiveDisabledFragment_MembersInjector(accountInactiveDisabledViewModelFactoryProvider, simpleMessageUtil2Provider, stringProvider);
  }

  @Override
  public void injectMembers(AccountInactiveDisabledFragment instance) {
    // Providers are queried in field order; if one throws, the fields after it stay unset.
    injectAccountInactiveDisabledViewModelFactory(instance, accountInactiveDisabledViewModelFactoryProvider.get());
    injectSimpleMessageUtil2(instance, simpleMessageUtil2Provider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectAccountInactiveDisabledViewModelFactory(
      AccountInactiveDisabledFragment instance,
      AccountInactiveDisabledViewModel.AccountInactiveDisabledViewModelFactory accountInactiveDisabledViewModelFactory) {
    // Direct write with no null check, so the target field cannot be private in
    // AccountInactiveDisabledFragment.
    instance.accountInactiveDisabledViewModelFactory = accountInactiveDisabledViewModelFactory;
  }

  public static void injectSimpleMessageUtil2(AccountInactiveDisabledFragment instance,
      SimpleMessageUtil2 simpleMessageUtil2) {
    instance.simpleMessageUtil2 = simpleMessageUtil2;
  }

  public static void injectStringProvider(AccountInactiveDisabledFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
