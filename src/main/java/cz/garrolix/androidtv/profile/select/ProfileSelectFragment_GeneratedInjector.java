/*
 * Declares the hook Hilt calls to inject ProfileSelectFragment's fields.
 */
package cz.garrolix.androidtv.profile.select;

public interface ProfileSelectFragment_GeneratedInjector {
  void injectProfileSelectFragment(ProfileSelectFragment profileSelectFragment);
}
