/*
 * Declares the one method a component calls to fill the fields of the nested Avatar options
 * fragment.
 */
package cz.garrolix.androidtv.profile.edit.sidebar;

public interface ProfileEditSidebarFragment_ProfileEditSidebarOptionsFragment_Avatar_GeneratedInjector {
  void injectProfileEditSidebarFragment_ProfileEditSidebarOptionsFragment_Avatar(
      ProfileEditSidebarFragment.ProfileEditSidebarOptionsFragment.Avatar Avatar);
}
