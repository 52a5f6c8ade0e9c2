/*
 * Models the entries of one channel's programme list: programmes that wrap a TsPlayable,
 * placeholders while loading, a single live-stream entry when there is no EPG, and markers for the
 * two ends. Every subtype supplies channel and equalKey, and each key starts with its own prefix,
 * so keys of different kinds never collide in one list.
 */
package cz.garrolix.android.repository.epg

import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.TsPlayable
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Program

/**
 * One entry of the programme list of a channel held by [ChannelEpgRepository].
 */
sealed class ChannelEpgItem {

    abstract val channel: Channel

    /**
     * Stays the same for the same entry across reloads (stable adapter ids).
     */
    abstract val equalKey: Any

    /**
     * A programme; [playable] plays it (from the start, or live while it is on air).
     */
    data class Data(val playable: TsPlayable) : ChannelEpgItem() {
        val program: Program
            get() = playable.program

        override val channel: Channel
            get() = playable.channel

        /**
         * Keyed by event id alone, so a reload that builds a new playable for the same programme
         * keeps the same key.
         */
        override val equalKey: Any
            get() = "data:${program.eventId}"
    }

    /**
     * Placeholder shown while the programmes load; a load inserts [ChannelEpgRepository.LOADING_MOCK_COUNT] of them,
     * [index] counting from 0.
     */
    data class LoadingMock(override val channel: Channel, val index: Int) : ChannelEpgItem() {
        /**
         * Channel and index together keep the placeholders of one load distinct from each other.
         */
        override val equalKey: Any
            get() = "loading:${channel.id}:$index"
    }

    /**
     * The channel has no EPG: the only entry, with the live stream.
     */
    data class NoDataMock(val playable: LivePlayable) : ChannelEpgItem() {
        override val channel: Channel
            get() = playable.channel

        override val equalKey: Any
            get() = "noData:${channel.id}"
    }

    /**
     * There is no more EPG before ([Left]) or after ([Right]) the list.
     */
    sealed class EdgeMock : ChannelEpgItem() {
        /**
         * Inserted at the front when a request for earlier programmes returns none; while it is
         * first, no further earlier requests start.
         */
        data class Left(override val channel: Channel) : EdgeMock() {
            override val equalKey: Any
                get() = "edgeLeft:${channel.id}"
        }

        data class Right(override val channel: Channel) : EdgeMock() {
            override val equalKey: Any
                get() = "edgeRight:${channel.id}"
        }
    }
}
