/*
 * Adds unique to a stream of paging snapshots: each collection wraps the downstream collector, so
 * every emitted snapshot is filtered through UniqueFlowCollector.
 */
package cz.garrolix.android.repository.paging

import androidx.paging.PagingData
import cz.garrolix.android.entities.content.Content
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Wrapper for flow to filter duplicate items */
fun Flow<PagingData<Content>>.unique(): Flow<PagingData<Content>> {
    return object : Flow<PagingData<Content>> {
        override suspend fun collect(collector: FlowCollector<PagingData<Content>>) =
            this@unique.collect(
                UniqueFlowCollector(collector)
            )
    }
}
