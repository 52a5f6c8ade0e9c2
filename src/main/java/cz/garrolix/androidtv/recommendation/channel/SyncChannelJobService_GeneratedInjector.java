/*
 * Declares the single method that fills the dependencies of a SyncChannelJobService instance.
 */
package cz.garrolix.androidtv.recommendation.channel;

public interface SyncChannelJobService_GeneratedInjector {
  void injectSyncChannelJobService(SyncChannelJobService syncChannelJobService);
}
