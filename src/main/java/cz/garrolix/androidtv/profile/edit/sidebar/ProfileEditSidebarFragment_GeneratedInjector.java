/*
 * Declares the one method a component calls to fill ProfileEditSidebarFragment's injected fields.
 */
package cz.garrolix.androidtv.profile.edit.sidebar;

public interface ProfileEditSidebarFragment_GeneratedInjector {
  void injectProfileEditSidebarFragment(ProfileEditSidebarFragment ProfileEditSidebarFragment);
}
