/*
 * Maps a detail model and the playable chosen on it to the play context used for playback. Series
 * and movie models pick an episode or event context, split by whether the playable is a
 * PvrPlayable. Anything else keeps the receiver's own playContext.
 */
package cz.garrolix.android.entities.extensions

import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.eventdetail.DetailModel
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PvrPlayable
import cz.garrolix.android.entities.playable.VodTrailerPlayable

/**
 * The play context of [playable] started from a legacy detail showing [model] in this detail context: episodes
 * of a series play in the series context, recordings in the PVR one; a trailer and an unknown model play as
 * the detail context does.
 */
fun DetailContext.determinePlayContext(model: DetailModel?, playable: Playable): PlayContext = when {
    // Checked before any model branch, so a trailer keeps the detail context's playContext even
    // when the model is a series or a movie.
    playable is VodTrailerPlayable -> playContext
    model is DetailModel.OfSeries.Broadcast ->
        if (playable is PvrPlayable) PlayContext.PVR_EPISODE else PlayContext.BROADCAST_EPISODE
    model is DetailModel.OfSeries.Vod -> PlayContext.VOD_EPISODE
    model is DetailModel.OfMovie.Vod -> PlayContext.VOD_MOVIE
    // Only movie models that are not OfMovie.Vod get here, because that subtype matched on the
    // line above. A PvrPlayable gives PVR_EVENT; any other playable gives BROADCAST_EVENT.
    model is DetailModel.OfMovie ->
        if (playable is PvrPlayable) PlayContext.PVR_EVENT else PlayContext.BROADCAST_EVENT
    else -> playContext
}
