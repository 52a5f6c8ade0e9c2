/*
 * Injects one field, userServiceUtil, into an existing ChannelNumberDialogFragment. The provider
 * is stored at construction. injectMembers takes a value from it on every call and passes it to
 * the static injectUserServiceUtil, which only assigns the field. That static method can also be
 * called directly with a value already in hand.
 */
package cz.garrolix.androidtv.main;

import cz.garrolix.android.repository.service.UserServiceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChannelNumberDialogFragment_MembersInjector implements MembersInjector<ChannelNumberDialogFragment> {
  private final Provider<UserServiceUtil> userServiceUtilProvider;

  public ChannelNumberDialogFragment_MembersInjector(
      Provider<UserServiceUtil> userServiceUtilProvider) {
    this.userServiceUtilProvider = userServiceUtilProvider;
  }

  public static MembersInjector<ChannelNumberDialogFragment> create(
      Provider<UserServiceUtil> userServiceUtilProvider) {
    return new ChannelNumberDialogFragment_MembersInjector(userServiceUtilProvider);
  }

  @Override
  public void injectMembers(ChannelNumberDialogFragment instance) {
    // The value is fetched at injection time, not when this injector is built, so each fragment
    // gets whatever the provider returns at that moment.
    injectUserServiceUtil(instance, userServiceUtilProvider.get());
  }

  public static void injectUserServiceUtil(ChannelNumberDialogFragment instance,
      UserServiceUtil userServiceUtil) {
    instance.userServiceUtil = userServiceUtil;
  }
}
