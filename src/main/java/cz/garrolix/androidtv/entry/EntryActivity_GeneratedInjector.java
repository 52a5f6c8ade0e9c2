/*
 * Declares the hook through which a component injects the fields of an EntryActivity.
 */
package cz.garrolix.androidtv.entry;

public interface EntryActivity_GeneratedInjector {
  void injectEntryActivity(EntryActivity activity);
}
