/*
 * Declares the one method a component calls to fill the fields of the nested Type options
 * fragment.
 */
package cz.garrolix.androidtv.profile.edit.sidebar;

public interface ProfileEditSidebarFragment_ProfileEditSidebarOptionsFragment_Type_GeneratedInjector {
  void injectProfileEditSidebarFragment_ProfileEditSidebarOptionsFragment_Type(
      ProfileEditSidebarFragment.ProfileEditSidebarOptionsFragment.Type Type);
}
