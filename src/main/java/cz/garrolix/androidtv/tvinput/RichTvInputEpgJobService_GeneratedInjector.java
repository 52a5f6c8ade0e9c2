/*
 * Declares one method that injects dependencies into a given RichTvInputEpgJobService.
 */
package cz.garrolix.androidtv.tvinput;

public interface RichTvInputEpgJobService_GeneratedInjector {
  void injectRichTvInputEpgJobService(RichTvInputEpgJobService richTvInputEpgJobService);
}
