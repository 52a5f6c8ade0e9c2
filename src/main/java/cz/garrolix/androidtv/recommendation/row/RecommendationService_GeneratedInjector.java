/*
 * Declares the single method that fills the dependencies of a RecommendationService instance.
 */
package cz.garrolix.androidtv.recommendation.row;

public interface RecommendationService_GeneratedInjector {
  void injectRecommendationService(RecommendationService recommendationService);
}
