/*
 * A suspend block that rebuilds the inner fragment's rows from the given catalog order metadata by
 * calling refreshCategories.
 */
package cz.garrolix.androidtv.homescreen

import kotlinx.coroutines.CoroutineScope

class ObserveDataRefreshCategories(
    private val self: HomeScreenFragment.InnerHomeScreenFragment,
    private val list: List<CatalogOrderMetadata>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        self.refreshCategories(list)
    }

}
