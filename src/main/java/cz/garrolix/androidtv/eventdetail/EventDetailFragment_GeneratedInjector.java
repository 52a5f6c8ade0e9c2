/*
 * Declares the hook Hilt's component uses to inject an EventDetailFragment.
 */
package cz.garrolix.androidtv.eventdetail;

public interface EventDetailFragment_GeneratedInjector {
  void injectEventDetailFragment(EventDetailFragment eventDetailFragment);
}
