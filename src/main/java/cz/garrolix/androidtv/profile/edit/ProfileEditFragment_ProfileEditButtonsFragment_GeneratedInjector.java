/*
 * Hook through which a Hilt component injects fields into the nested ProfileEditButtonsFragment of
 * ProfileEditFragment.
 */
package cz.garrolix.androidtv.profile.edit;

public interface ProfileEditFragment_ProfileEditButtonsFragment_GeneratedInjector {
  void injectProfileEditFragment_ProfileEditButtonsFragment(
      cz.garrolix.androidtv.profile.edit.ProfileEditFragment.ProfileEditButtonsFragment profileEditButtonsFragment);

}
