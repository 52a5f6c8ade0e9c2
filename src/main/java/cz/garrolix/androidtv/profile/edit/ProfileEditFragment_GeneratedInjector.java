/*
 * Hook through which a Hilt component injects fields into a ProfileEditFragment.
 */
package cz.garrolix.androidtv.profile.edit;

public interface ProfileEditFragment_GeneratedInjector {
  void injectProfileEditFragment(
      cz.garrolix.androidtv.profile.edit.ProfileEditFragment profileEditFragment);

}
