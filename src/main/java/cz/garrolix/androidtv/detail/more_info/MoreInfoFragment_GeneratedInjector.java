/*
 * Declares the method a Hilt component implements to inject a MoreInfoFragment.
 */
package cz.garrolix.androidtv.detail.more_info;

public interface MoreInfoFragment_GeneratedInjector {
  void injectMoreInfoFragment(MoreInfoFragment moreInfoFragment);
}
