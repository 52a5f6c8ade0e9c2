package cz.garrolix.androidapi

/**
 * Values the stream requests send for the player they are meant for.
 */
object PlayerMapper {
    /**
     * Sent as "cast" when the stream is for a Chromecast receiver.
     */
    const val CAST_VALUE = "chromecast"
}
