/*
 * Loads VOD catalogue data from the repository into LiveData for the UI: category groups first,
 * then the categories with entries of the active group. One-shot events carry errors and partial
 * redraws. The VOD database skips groups and loads categories with a null group. refreshFavorites
 * reloads only the favourite category and patches it into the current list, signalling whether
 * just the favourites row or the whole category set must be redrawn.
 */
package cz.garrolix.androidtv.vod

import androidx.lifecycle.MutableLiveData
import cz.garrolix.android.common.model.optional.toOptional
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.rx.EMPTY_SINGLE
import cz.garrolix.android.entities.vod.VodCategoryGroup
import cz.garrolix.android.entities.vod.VodCategoryWithEntries
import cz.garrolix.android.entities.vod.VodDatabase
import cz.garrolix.android.repository.VodRepository
import cz.garrolix.androidtv.base.BaseViewModel
import javax.inject.Inject
import timber.log.Timber

class VodViewModel @Inject constructor(
    private val vodRepository: VodRepository
): BaseViewModel() {

    val categoryGroups = MutableLiveData<List<VodCategoryGroup>>()
    val categoryEntries = MutableLiveData<List<VodCategoryWithEntries>>()

    val redrawFavoritesEvent = SingleLiveEvent.Empty()
    val redrawCategoriesEvent = SingleLiveEvent.Empty()
    val errorEvent = SingleLiveEvent.Data<Throwable>()

    var activeGroup: VodCategoryGroup? = null
        private set

    /**
     * Reloads only when the group differs by equality, so reselecting the current group does not
     * refetch.
     */
    fun changeActiveGroup(database: VodDatabase, group: VodCategoryGroup?) {
        if (group != activeGroup) {
            Timber.d("#VOD holder changing AG $group")
            activeGroup = group
            loadCategoriesAndEntries(database, group)
        }
    }

    fun loadGroups(database: VodDatabase) {
        // VOD has no groups: the group list is emptied and categories are loaded with a null
        // group.
        if (database == VodDatabase.VOD) {
            categoryGroups.value = emptyList()
            activeGroup = null
            loadCategoriesAndEntries(database, null)
        } else {
            subscribeSingle(
                vodRepository.getCategoryGroups(database),
                { groups ->
                    categoryGroups.value = groups
                    // Activating the first group triggers the category load; an empty group list
                    // leaves the categories unchanged.
                    groups.firstOrNull()?.let { changeActiveGroup(database, it) }
                },
                onError = errorEvent::call
            )
        }
    }

    private fun loadCategoriesAndEntries(database: VodDatabase, group: VodCategoryGroup?) {
        Timber.d("#VOD loadCategoriesAndEntries $group")
        subscribeSingle(
            vodRepository.getCategoriesWithEntries(database, group),
            categoryEntries::setValue,
            onError = errorEvent::call
        )
    }

    /**
     * Only VOD is refreshed. The first category marked favourite has its entries loaded; when none
     * exists, an empty optional is emitted instead.
     */
    fun refreshFavorites(database: VodDatabase) {
        if (database != VodDatabase.VOD) {
            return
        }
        subscribeSingle(
            vodRepository.getCategories(database)
                .flatMap { categories ->
                    val favoriteCategory = categories.find { it.isFavorite }
                    if (favoriteCategory != null) {
                        vodRepository.getCategoryEntries(favoriteCategory)
                            .map { entries -> VodCategoryWithEntries(favoriteCategory, entries).toOptional() }
                    } else {
                        EMPTY_SINGLE()
                    }
                },
            { optional -> updateFavoriteCategory(optional.getOrNull()) },
            onError = errorEvent::call
        )
    }

    /**
     * Does nothing until categories have loaded. Changed entries replace the current favourite row
     * in place and redraw favourites only. A new favourite is inserted at index 0, and a missing
     * one is removed; both of these redraw the categories. Unchanged entries publish nothing.
     */
    private fun updateFavoriteCategory(newFavoriteCategory: VodCategoryWithEntries?) {
        val categoryEntriesList = categoryEntries.value?.toMutableList() ?: return
        val favoriteIdx = categoryEntriesList
            .indexOfFirst { it.category.isFavorite }
            .takeIf { it >= 0 }

        var listChanged = false
        // Redrawing the favourites row is the default; every branch that changes the row count
        // clears it.
        var redrawFavorites = true
        var redrawCategories = false
        if (newFavoriteCategory != null) {
            if (favoriteIdx != null) {
                // Compared with equals, so equal entries leave the row untouched and emit no
                // event.
                if (categoryEntriesList[favoriteIdx].entries != newFavoriteCategory.entries) {
                    // replace
                    listChanged = true
                    categoryEntriesList[favoriteIdx] = newFavoriteCategory
                }
            } else {
                listChanged = true
                redrawFavorites = false
                redrawCategories = true
                // add as first
                categoryEntriesList.add(0, newFavoriteCategory)
            }
        } else {
            redrawFavorites = false
            if (favoriteIdx != null) {
                listChanged = true
                redrawCategories = true
                // remove
                categoryEntriesList.removeAt(favoriteIdx)
            }
        }

        if (listChanged) {
            categoryEntries.value = categoryEntriesList
            if (redrawFavorites) {
                redrawFavoritesEvent.call()
            }
            if (redrawCategories) {
                redrawCategoriesEvent.call()
            }
        }
    }
}
