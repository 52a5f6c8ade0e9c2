/*
 * Declares the method through which the nested InnerSimilarContentFragment receives its
 * dependencies from the injection component.
 */
package cz.garrolix.androidtv.detail.similar_content;

public interface SimilarContentFragment_InnerSimilarContentFragment_GeneratedInjector {
  void injectSimilarContentFragment_InnerSimilarContentFragment(
      SimilarContentFragment.InnerSimilarContentFragment innerSimilarContentFragment);
}
