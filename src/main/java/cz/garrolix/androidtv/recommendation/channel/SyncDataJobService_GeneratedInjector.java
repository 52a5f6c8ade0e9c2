/*
 * Declares the single method that fills the dependencies of a SyncDataJobService instance.
 */
package cz.garrolix.androidtv.recommendation.channel;

public interface SyncDataJobService_GeneratedInjector {
  void injectSyncDataJobService(SyncDataJobService syncDataJobService);
}
