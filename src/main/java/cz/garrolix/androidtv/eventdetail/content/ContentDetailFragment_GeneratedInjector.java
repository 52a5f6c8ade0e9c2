/*
 * Declares the method a Hilt component implements to inject ContentDetailFragment's fields.
 */
package cz.garrolix.androidtv.eventdetail.content;

public interface ContentDetailFragment_GeneratedInjector {
  void injectContentDetailFragment(ContentDetailFragment contentDetailFragment);
}
