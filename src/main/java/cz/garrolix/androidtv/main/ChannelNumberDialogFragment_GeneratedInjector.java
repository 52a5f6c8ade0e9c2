/*
 * Declares one method through which a component implementing this interface injects the fields of
 * a given ChannelNumberDialogFragment.
 */
package cz.garrolix.androidtv.main;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public interface ChannelNumberDialogFragment_GeneratedInjector {
  void injectChannelNumberDialogFragment(ChannelNumberDialogFragment channelNumberDialogFragment);
}
