/*
 * A suspend block that hands a prebuilt row list to the inner fragment's rows adapter, which must
 * be a HomeScreenAdapter.
 */
package cz.garrolix.androidtv.homescreen

import kotlinx.coroutines.CoroutineScope

class UpdateRowsAdapter(
    private val self: HomeScreenFragment.InnerHomeScreenFragment,
    private val rows: List<ListRowImpl>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (self.rowsAdapter as HomeScreenAdapter).update(rows)
    }
}
