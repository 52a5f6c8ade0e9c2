/*
 * Gives the three tile kinds the same four display properties, and each one is computed on every
 * read from the wrapped playable or series. OfMovie passes everything through from its playable.
 * OfSeries takes its channel from the caller and has no duration. OfEpisode uses its playable's
 * data and borrows the series backdrop only when its own is missing.
 */
package cz.garrolix.android.entities.pvr

import cz.garrolix.android.entities.eventdetail.response.SeriesInfo
import cz.garrolix.android.entities.playable.PvrPlayable
import cz.garrolix.android.entities.playbase.Channel
import org.joda.time.Duration

/**
 * A tile of the recordings screen: a recorded programme, a recorded series, or an episode of one.
 */
sealed class PvrItem {

    abstract val channel: Channel
    abstract val title: String
    abstract val backdrop: String?
    abstract val duration: Duration?

    class OfMovie(val playable: PvrPlayable) : PvrItem() {
        override val channel: Channel
            get() = playable.channel
        override val title: String
            get() = playable.title
        override val backdrop: String?
            get() = playable.backdrop
        override val duration: Duration?
            get() = playable.duration
    }

    class OfSeries(override val channel: Channel, val series: SeriesInfo) : PvrItem() {
        /**
         * Falls back to an empty string when the series has no title, because title is non-null.
         */
        override val title: String
            get() = series.title.orEmpty()
        override val backdrop: String?
            get() = series.backdrop
        override val duration: Duration?
            get() = null
    }

    class OfEpisode(val playable: PvrPlayable, val series: SeriesInfo) : PvrItem() {
        override val channel: Channel
            get() = playable.channel
        override val title: String
            get() = playable.title
        /**
         * Null only when both the episode and its series lack a backdrop.
         */
        override val backdrop: String?
            get() = playable.backdrop ?: series.backdrop
        override val duration: Duration?
            get() = playable.duration
    }
}
