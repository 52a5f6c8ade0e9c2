/*
 * Fills five package-visible fields of a ProfileEditFragment from Dagger providers. The providers
 * are stored once at construction. Each injectMembers call asks every provider for a value and
 * writes it through one static setter per field, in a fixed order. The static setters can also be
 * called on their own to set a single field.
 */
package cz.garrolix.androidtv.profile.edit;

import android.view.inputmethod.InputMethodManager;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.ui.FragmentScreenshotUtil;
import cz.garrolix.androidtv.error.ErrorHandler;
import cz.garrolix.androidtv.main.MainRxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileEditFragment_MembersInjector implements MembersInjector<ProfileEditFragment> {
  private final Provider<InputMethodManager> inputMethodManagerProvider;

  private final Provider<MainRxBus> mainBusProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<FragmentScreenshotUtil> fragmentScreenshotUtilProvider;

  private final Provider<StringProvider> stringProvider;

  public ProfileEditFragment_MembersInjector(Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<MainRxBus> mainBusProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<FragmentScreenshotUtil> fragmentScreenshotUtilProvider,
      Provider<StringProvider> stringProvider) {
    this.inputMethodManagerProvider = inputMethodManagerProvider;
    this.mainBusProvider = mainBusProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.fragmentScreenshotUtilProvider = fragmentScreenshotUtilProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * Only wraps the five providers and checks none of them, so a null provider fails only later,
   * when injectMembers calls get() on it.
   */
  public static MembersInjector<ProfileEditFragment> create(
      Provider<InputMethodManager> inputMethodManagerProvider, Provider<MainRxBus> mainBusProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<FragmentScreenshotUtil> fragmentScreenshotUtilProvider,
      Provider<StringProvider> stringProvider) {
    return new ProfileEditFragment_MembersInjector(inputMethodManagerProvider, mainBusProvider, errorHandlerProvider, fragmentScreenshotUtilProvider, stringProvider);
  }

  /**
   * Values are resolved here at injection time, not at construction, so each binding's own scope
   * decides whether the fragment gets a shared or a fresh instance. The order is input method
   * manager, bus, error handler, screenshot util, then strings, and a provider that throws leaves
   * the later fields unset.
   */
  @Override
  public void injectMembers(ProfileEditFragment instance) {
    injectInputMethodManager(instance, inputMethodManagerProvider.get());
    injectMainBus(instance, mainBusProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectFragmentScreenshotUtil(instance, fragmentScreenshotUtilProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  /**
   * Each setter assigns the field directly with no null check, which is why these fields cannot be
   * private in ProfileEditFragment.
   */
  public static void injectInputMethodManager(ProfileEditFragment instance,
      InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }

  public static void injectMainBus(ProfileEditFragment instance, MainRxBus mainBus) {
    instance.mainBus = mainBus;
  }

  public static void injectErrorHandler(ProfileEditFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectFragmentScreenshotUtil(ProfileEditFragment instance,
      FragmentScreenshotUtil fragmentScreenshotUtil) {
    instance.fragmentScreenshotUtil = fragmentScreenshotUtil;
  }

  public static void injectStringProvider(ProfileEditFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
