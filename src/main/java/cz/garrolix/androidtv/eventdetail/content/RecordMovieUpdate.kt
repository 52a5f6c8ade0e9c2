/*
 * Callback that stores a present record on the broadcast movie and asks the view model to rebuild
 * its buttons. An empty optional is ignored, so no rebuild happens.
 */
package cz.garrolix.androidtv.eventdetail.content

import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.entities.eventdetail.DetailModel
import cz.garrolix.android.entities.playbase.Record

internal class RecordMovieUpdate(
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
