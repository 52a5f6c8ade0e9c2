/*
 * Declares one method that injects dependencies into a given RichTvInputService.
 */
package cz.garrolix.androidtv.tvinput;

public interface RichTvInputService_GeneratedInjector {
  void injectRichTvInputService(RichTvInputService richTvInputService);
}
