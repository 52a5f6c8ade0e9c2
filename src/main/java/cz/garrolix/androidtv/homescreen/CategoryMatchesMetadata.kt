/*
 * A predicate that accepts a recommendation category when its content category id equals the id of
 * the given catalog order metadata.
 */
package cz.garrolix.androidtv.homescreen

import cz.garrolix.androidtv.homescreen.recommendation.RecommendationCategory

class CategoryMatchesMetadata(
    private val catalogOrderMetadata: CatalogOrderMetadata
) : (RecommendationCategory) -> Boolean {
    override fun invoke(category: RecommendationCategory) = 
        category.contentCategory.id == catalogOrderMetadata.id
}
