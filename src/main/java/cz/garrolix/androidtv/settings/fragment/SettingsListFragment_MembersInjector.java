/*
 * Injects a SettingsCategoryAdapter and a StringProvider into a SettingsListFragment. The two
 * providers are stored at construction and resolved on each injectMembers call. Each resolved
 * value is then written to the matching fragment field by its own static setter.
 */
package cz.garrolix.androidtv.settings.fragment;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.androidtv.settings.adapter.SettingsCategoryAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsListFragment_MembersInjector implements MembersInjector<SettingsListFragment> {
  /**
   * Despite the name settingsListItemAdapterProvider, this field supplies SettingsCategoryAdapter
   * objects. The fragment field it fills, settingsListItemAdapter, has the same type.
   */
  private final Provider<SettingsCategoryAdapter> settingsListItemAdapterProvider;

  private final Provider<StringProvider> stringProvider;

  public SettingsListFragment_MembersInjector(
      Provider<SettingsCategoryAdapter> settingsListItemAdapterProvider,
      Provider<StringProvider> stringProvider) {
    this.settingsListItemAdapterProvider = settingsListItemAdapterProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<SettingsListFragment> create(
      Provider<SettingsCategoryAdapter> settingsListItemAdapterProvider,
      Provider<StringProvider> stringProvider) {
    return new SettingsListFragment_MembersInjector(settingsListItemAdapterProvider, stringProvider);
  }

  @Override
  public void injectMembers(SettingsListFragment instance) {
    // Resolution and assignment happen in this fixed order, adapter first. A failure from the
    // adapter provider therefore leaves stringProvider unassigned.
    injectSettingsListItemAdapter(instance, settingsListItemAdapterProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectSettingsListItemAdapter(SettingsListFragment instance,
      SettingsCategoryAdapter settingsListItemAdapter) {
    // The field is assigned directly, so it must be visible from this package. A later injection
    // replaces the adapter the fragment already held.
    instance.settingsListItemAdapter = settingsListItemAdapter;
  }

  public static void injectStringProvider(SettingsListFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
