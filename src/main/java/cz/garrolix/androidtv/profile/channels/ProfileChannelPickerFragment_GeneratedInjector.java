/*
 * Interface with one method that injects dependencies into a ProfileChannelPickerFragment.
 */
package cz.garrolix.androidtv.profile.channels;

public interface ProfileChannelPickerFragment_GeneratedInjector {
  void injectProfileChannelPickerFragment(ProfileChannelPickerFragment profileChannelPickerFragment);
}
