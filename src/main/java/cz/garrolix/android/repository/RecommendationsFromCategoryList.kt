/*
 * Decides whether the box home screen recommendations are requested at all, by looking for the
 * box-homescreen map in the account's category list. Also turns a raw recommendation answer into
 * rows, leaving out subcategories without events and keeping the order of the rest.
 */
package cz.garrolix.android.repository

import cz.garrolix.android.entities.homescreen.CategoryList
import cz.garrolix.android.entities.homescreen.recommendations.Recommendation
import cz.garrolix.android.entities.homescreen.recommendations.RecommendationInfo
import io.reactivex.Single

/**
 * Name of the category map the box home screen recommendations come from.
 */
internal const val BOX_HOMESCREEN_CATEGORY = "box-homescreen"

/**
 * Asks for the recommendations only when the account's category list offers the box home screen map.
 */
internal class RecommendationsFromCategoryList(
    private val homeScreenRepository: HomeScreenRepository
) {
    /**
     * Without that category, the answer is an immediate empty list and no request is made.
     */
    operator fun invoke(categoryList: CategoryList): Single<List<RecommendationInfo>> =
        if (categoryList.categories.any { it.name == BOX_HOMESCREEN_CATEGORY }) {
            homeScreenRepository.getRawRecommendationsRequest()
        } else {
            Single.just(emptyList())
        }
}

/**
 * Each subcategory that has events becomes one row.
 */
internal fun rawRecommendationsMapper(recommendation: Recommendation): List<RecommendationInfo> =
    recommendation.subcategories
        .filter { it.events.isNotEmpty() }
        .map { RecommendationInfo(it.name, it.title, it.events) }
