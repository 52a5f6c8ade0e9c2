/*
 * Holds the grid's entries as VodPlayable objects in LiveData. initialLoad converts the entries
 * already inside the category without fetching anything. refreshFavorites works only for a
 * category flagged as favorite. It reloads that database's categories, takes the first favorite
 * one and publishes its entries, or an empty list if there is none.
 */
package cz.garrolix.androidtv.vod.categorygrid

import androidx.lifecycle.MutableLiveData
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playable.VodPlayable
import cz.garrolix.android.entities.vod.VodCategoryWithEntries
import cz.garrolix.android.entities.vod.VodEntry
import cz.garrolix.android.repository.VodRepository
import cz.garrolix.androidtv.base.BaseViewModel
import io.reactivex.Single
import javax.inject.Inject

class VodCategoryViewModel @Inject constructor(
    private val vodRepository: VodRepository,
    private val playableFactory: PlayableFactory
) : BaseViewModel() {

    val entries = MutableLiveData<List<VodPlayable>>()

    fun initialLoad(category: VodCategoryWithEntries) {
        entries.value = category.entries.map()
    }

    fun refreshFavorites(category: VodCategoryWithEntries) {
        if (category.category.isFavorite.not()) {
            return
        }

        // The categories are fetched again rather than reused, so the refresh reflects favorites
        // that changed while another screen was open.
        val single = vodRepository.getCategories(category.category.database)
            .flatMap {
                val favoriteCategory = it.firstOrNull { it.isFavorite }
                if (favoriteCategory != null) {
                    vodRepository.getCategoryEntries(favoriteCategory)
                } else {
                    Single.just(emptyList<VodEntry>())
                }
            }

        subscribeSingle(single, onSuccess = {
            entries.value = it.map()
        })
    }

    /**
     * Each VodEntry becomes one VodPlayable through the factory, so order and count are preserved.
     */
    private fun List<VodEntry>.map() = map { playableFactory.createVodPlayable(it) }
}
