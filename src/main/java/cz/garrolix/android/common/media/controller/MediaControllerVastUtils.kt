package cz.garrolix.android.common.media.controller

import cz.garrolix.android.common.extensions.toSecondsRounded
import cz.garrolix.android.vast.model.VastAd
import cz.garrolix.android.vast.model.VastClientAd
import cz.garrolix.android.vast.model.adSkipTimeMs
import org.joda.time.Duration

/**
 * An ad without a skip time can always be skipped. Otherwise its skip time, taken relative to the
 * stream start and the broadcast time difference, has to be positive and before the playback's
 * secondary position.
 */
fun isPossibleToSkipAd(
    mainAd: VastAd?,
    mediaController: MediaController
): Boolean =
    mainAd.adSkipTimeMs
        ?.let { adSkipTimeMs ->
            mediaController
                .getStreamStartTime()
                ?.let { streamStartTimeMs ->
                    (adSkipTimeMs - streamStartTimeMs.millis)
                        .takeIf { it > 0 }
                        ?.minus(mediaController.getBroadcastTimeDifferenceMs())
                        ?.takeIf { it > 0 }
                        ?.let {
                            // Without a playback, any positive skip time counts as before the
                            // position.
                            val playback = mediaController.playback
                            // The skip time must be strictly earlier than the secondary position;
                            // an equal value does not allow skipping.
                            it < (playback?.secondaryPositionMs
                                ?: Long.MAX_VALUE)
                        }
                } ?: false
        } ?: true

/**
 * Seconds left of a client ad, e.g. duration 15000 ms at position 4000 ms gives about 11.
 */
fun getClientAdUiRemainingTimeS(
    mediaController: MediaController,
    clientAd: VastClientAd,
): Int? =
    mediaController.getCurrentMediaPosition()?.let {
        // A position past the ad duration gives a negative remaining time; a null position gives
        // null.
        Duration.millis(clientAd.durationMs - it)
            .toSecondsRounded()
            .toInt()
    }
