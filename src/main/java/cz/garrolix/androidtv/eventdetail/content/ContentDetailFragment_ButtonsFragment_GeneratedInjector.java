/*
 * Declares the method through which Hilt injects dependencies into
 * ContentDetailFragment.ButtonsFragment.
 */
package cz.garrolix.androidtv.eventdetail.content;

public interface ContentDetailFragment_ButtonsFragment_GeneratedInjector {
  void injectContentDetailFragment_ButtonsFragment(
      ContentDetailFragment.ButtonsFragment buttonsFragment);
}
