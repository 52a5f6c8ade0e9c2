/*
 * Callback that takes an optional record. When a record is present, it stores it on the broadcast
 * movie and rebuilds the buttons; an empty optional changes nothing.
 */
package cz.garrolix.androidtv.eventdetail.content

import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.entities.eventdetail.DetailModel
import cz.garrolix.android.entities.playbase.Record

internal class ProlongMovieUpdate(
    private val broadcast: DetailModel.OfMovie.Broadcast,
    private val model: ContentDetailViewModel
) : Function1<Optional<Record>, Unit> {
    override fun invoke(recordOpt: Optional<Record>) {
        recordOpt.orNull?.let { record ->
            broadcast.recorded = record
            model.setupButtons()
        }
    }
}
