package cz.garrolix.android.common.media.extensions

import cz.garrolix.android.common.media.model.Playback
import cz.garrolix.android.common.media.model.TsPlayback

/** Where the event itself starts in the stream (ms): after the timeshift lead-in, else 0. */
fun Playback?.getActualStartTimeOffset(): Long = (this as? TsPlayback)?.beginningOffsetMs ?: 0L
