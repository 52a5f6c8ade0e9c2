/*
 * Supplies home screen recommendations as cached single-value streams, gated by two injected flags
 * and the user's home screen setting. getRecommendations checks the disable flag, loads user info,
 * then loads the cached category list and hands it to RecommendationsFromCategoryList along with
 * this repository. Results are cached in BaseRepository under string keys, so clearing a key makes
 * the next request go to the API again.
 */
package cz.garrolix.android.repository

import cz.garrolix.android.entities.homescreen.CategoryList
import cz.garrolix.android.entities.homescreen.recommendations.RecommendationInfo
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.base.Repository
import cz.garrolix.androidapi.Api
import dagger.Reusable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named

@Reusable
@Deprecated(message = "Use ContentRepository instead")
class HomeScreenRepository @Inject constructor(
    private val baseRepository: BaseRepository,
    private val userRepository: UserRepository,
    private val api: Api,
    @Named("disableRecommendations") private val isRecommendationsDisabled: Boolean,
    @Named("disableTopShows") private val disableTopShows: Boolean
) : Repository {

    // The category list is cached under its own key, separate from the recommendations.
    private fun getCategoryList(): Single<CategoryList> {
        val key = "recommendations-category-list"
        return baseRepository.cachedSingle(key, api.getCategoryList())
    }

    @Deprecated(message = "Use ContentRepository instead")
    fun getRecommendations(): Single<List<RecommendationInfo>> {
        // When recommendations are disabled, an empty list is returned without loading user info
        // or calling the network.
        if (isRecommendationsDisabled) {
            return Single.just(emptyList())
        }

        return userRepository.getUserInfo().flatMap { userInfo ->
            when {
                // Users with the home screen off get an empty list, and the category list is never
                // fetched.
                !userInfo.isHomeScreenEnabled -> {
                    Single.just(emptyList())
                }
                else -> {
                    getCategoryList().flatMap {
                        RecommendationsFromCategoryList(this).invoke(it)
                    }
                }
            }
        }
    }

    internal fun getRawRecommendationsRequest(): Single<List<RecommendationInfo>> {
        val key = "recommendations"
        val recommendationMap = "box-homescreen"
        // disableTopShows is forwarded to the API, and the mapped list, not the raw response, is
        // what gets cached.
        val request = api.getRecommendation(recommendationMap, true, true, null, null, 1, disableTopShows)
                .map { rawRecommendationsMapper(it) }
        return baseRepository.cachedSingle(key, request)
    }

    @Deprecated(message = "Use ContentRepository instead")
    fun clearRecommendations() {
        baseRepository.clearKeys("recommendations")
    }

    override fun clearCache() {
        // Also clears favorite channels, but the category list key stays cached.
        baseRepository.clearKeys("favorite-channels", "recommendations")
    }
}
