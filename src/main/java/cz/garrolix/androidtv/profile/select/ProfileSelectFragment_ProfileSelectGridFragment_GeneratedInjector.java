/*
 * Declares the hook through which Hilt injects the fields of the grid fragment nested in
 * ProfileSelectFragment.
 */
package cz.garrolix.androidtv.profile.select;

public interface ProfileSelectFragment_ProfileSelectGridFragment_GeneratedInjector {
  void injectProfileSelectFragment_ProfileSelectGridFragment(
      ProfileSelectFragment.ProfileSelectGridFragment profileSelectGridFragment);
}
