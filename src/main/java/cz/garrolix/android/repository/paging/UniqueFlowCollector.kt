/*
 * Forwards each paging snapshot with repeated IDs removed: the first item per ID passes, and items
 * without an ID always pass.
 */
package cz.garrolix.android.repository.paging

import androidx.paging.PagingData
import androidx.paging.filter
import cz.garrolix.android.entities.content.Content
import kotlinx.coroutines.flow.FlowCollector

internal class UniqueFlowCollector(
    private val collector: FlowCollector<PagingData<Content>>
) : FlowCollector<PagingData<Content>> {
    override suspend fun emit(value: PagingData<Content>) {
        // A new set is made for each snapshot, so repeats are dropped only within one snapshot.
        val ids = mutableSetOf<String>()
        val pag = value.filter { content ->
            val id = content.id
            if (id != null) {
                ids.add(id)
            }
            else {
                true
            }
        }
        collector.emit(pag)
    }
}
