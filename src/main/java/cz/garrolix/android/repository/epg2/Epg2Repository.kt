/*
 * Defines the grid's data source as a stream of requests in and refresh signals out; connect sets
 * the rows before input is used, and disconnect ends it.
 */
package cz.garrolix.android.repository.epg2

import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.repository.epg2.item.EpgItem
import io.reactivex.Observable
import io.reactivex.subjects.Subject

/**
 * Data of the EPG grid: the grid posts the part it shows to [input]; the repository loads what is missing
 * and announces it on [dataRefreshed]; [latestData] holds the items of the part last asked for.
 */
interface Epg2Repository {

    /**
     * Rows of the grid, set by [connect].
     */
    val channels: List<Channel>

    val input: Subject<EpgRequestChunk>

    val latestData: Output

    /**
     * Everything of the part last asked for is loaded.
     */
    val isLatestRangeLoaded: Boolean

    val dataRefreshed: Observable<Unit>

    fun connect(channels: List<Channel>)

    fun disconnect()

    /**
     * Holds the events of the shown part and the channel items of its rows; EMPTY is what is held
     * before any data arrives.
     */
    class Output(
        val events: List<EpgItem.Event>,
        val channels: List<EpgItem.ChannelItem>
    ) {
        companion object {
            val EMPTY = Output(emptyList(), emptyList())
        }
    }
}
