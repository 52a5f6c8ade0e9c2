/*
 * Injects two fields into SettingsDetailFragment.SettingsItemsFragment: a SettingsItemAdapter and
 * a StringProvider. injectMembers resolves both stored providers and calls one static setter per
 * field. Those setters can also be used on their own to place ready objects into a fragment.
 */
package cz.garrolix.androidtv.settings.fragment;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.androidtv.settings.adapter.SettingsItemAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsDetailFragment_SettingsItemsFragment_MembersInjector implements MembersInjector<SettingsDetailFragment.SettingsItemsFragment> {
  /**
   * This field holds the Provider for the adapter. When it is backed by
   * SettingsItemAdapter_Factory, each get() builds a new adapter, so each injected fragment
   * receives its own.
   */
  private final Provider<SettingsItemAdapter> settingsItemAdapterProvider;

  private final Provider<StringProvider> stringProvider;

  public SettingsDetailFragment_SettingsItemsFragment_MembersInjector(
      Provider<SettingsItemAdapter> settingsItemAdapterProvider,
      Provider<StringProvider> stringProvider) {
    this.settingsItemAdapterProvider = settingsItemAdapterProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<SettingsDetailFragment.SettingsItemsFragment> create(
      Provider<SettingsItemAdapter> settingsItemAdapterProvider,
      Provider<StringProvider> stringProvider) {
    return new SettingsDetailFragment_SettingsItemsFragment_MembersInjector(settingsItemAdapterProvider, stringProvider);
  }

  @Override
  public void injectMembers(SettingsDetailFragment.SettingsItemsFragment instance) {
    // The adapter is resolved and assigned before the string provider. If resolving the adapter
    // throws, stringProvider stays unset on the instance.
    injectSettingsItemAdapter(instance, settingsItemAdapterProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectSettingsItemAdapter(
      SettingsDetailFragment.SettingsItemsFragment instance,
      SettingsItemAdapter settingsItemAdapter) {
    // These are plain field assignments, so both fields must be visible from this package.
    // Repeating them overwrites what was injected before.
    instance.settingsItemAdapter = settingsItemAdapter;
  }

  public static void injectStringProvider(SettingsDetailFragment.SettingsItemsFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
