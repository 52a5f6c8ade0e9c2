/*
 * Declares the member-injection entry point for RichTvInputSetupActivity.
 */
package cz.garrolix.androidtv.tvinput;

public interface RichTvInputSetupActivity_GeneratedInjector {
  void injectRichTvInputSetupActivity(RichTvInputSetupActivity richTvInputSetupActivity);
}
