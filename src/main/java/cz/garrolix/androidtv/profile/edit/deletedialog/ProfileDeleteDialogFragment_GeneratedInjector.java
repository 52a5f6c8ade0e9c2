/*
 * Hook through which a Hilt component injects fields into a ProfileDeleteDialogFragment.
 */
package cz.garrolix.androidtv.profile.edit.deletedialog;

public interface ProfileDeleteDialogFragment_GeneratedInjector {
  void injectProfileDeleteDialogFragment(
      cz.garrolix.androidtv.profile.edit.deletedialog.ProfileDeleteDialogFragment profileDeleteDialogFragment);

}
