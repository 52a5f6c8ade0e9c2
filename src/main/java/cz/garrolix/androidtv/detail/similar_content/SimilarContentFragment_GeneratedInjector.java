/*
 * Declares the hook that injects dependencies into a SimilarContentFragment instance.
 */
package cz.garrolix.androidtv.detail.similar_content;

public interface SimilarContentFragment_GeneratedInjector {
  void injectSimilarContentFragment(SimilarContentFragment similarContentFragment);
}
