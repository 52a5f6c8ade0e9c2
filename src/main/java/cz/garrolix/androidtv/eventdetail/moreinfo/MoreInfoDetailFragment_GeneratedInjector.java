/*
 * Declares the single method through which a MoreInfoDetailFragment is injected.
 */
package cz.garrolix.androidtv.eventdetail.moreinfo;

public interface MoreInfoDetailFragment_GeneratedInjector {
  void injectMoreInfoDetailFragment(MoreInfoDetailFragment moreInfoDetailFragment);
}
