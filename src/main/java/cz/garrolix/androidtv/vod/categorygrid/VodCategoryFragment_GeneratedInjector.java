/*
 * Declares the one method a Dagger component uses to fill a VodCategoryFragment's injected fields.
 */
package cz.garrolix.androidtv.vod.categorygrid;

public interface VodCategoryFragment_GeneratedInjector {
  void injectVodCategoryFragment(VodCategoryFragment vodCategoryFragment);
}
