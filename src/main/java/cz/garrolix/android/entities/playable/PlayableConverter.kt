/*
 * Converts between playable kinds by building the target through PlayableFactory and handing it to
 * the source's withClonedData. Live becomes timeshift only while a programme is known, and
 * timeshift always returns to live on the same channel. A recording becomes timeshift only when
 * its programme exists and the resulting playable can be played.
 */
package cz.garrolix.android.entities.playable

import javax.inject.Inject

/**
 * Switches a broadcast between live, timeshift and recording form, keeping its offsets.
 */
class PlayableConverter @Inject constructor(
    private val playableFactory: PlayableFactory
) {

    /**
     * The event on air now as a timeshift playable; null when nothing is known to be on air.
     */
    fun convertLivePlayableToTsPlayable(playable: LivePlayable): TsPlayable? =
        playable.program?.let { program -> playable.withClonedData(playableFactory.createTsPlayable(playable.channel, program)) }

    fun convertTsPlayableToLivePlayable(playable: TsPlayable): LivePlayable =
        playable.withClonedData(playableFactory.createLivePlayable(playable.channel))

    /**
     * The recorded event as a timeshift playable; null when the recording has no EPG event or it can't be played
     * back as timeshift.
     */
    fun convertPvrPlayableToTsPlayable(playable: PvrPlayable): TsPlayable? =
        playable.program
            ?.let { program -> playableFactory.createTsPlayable(playable.channel, program) }
            ?.takeIf { it.canBePlayed }
            ?.let { playable.withClonedData(it) }
}
