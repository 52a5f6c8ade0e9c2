/*
 * Interface with one method that injects dependencies into a
 * ProfileChannelPickerFragment.GridFragment instance.
 */
package cz.garrolix.androidtv.profile.channels;

public interface ProfileChannelPickerFragment_GridFragment_GeneratedInjector {
  void injectProfileChannelPickerFragment_GridFragment(
      ProfileChannelPickerFragment.GridFragment gridFragment);
}
