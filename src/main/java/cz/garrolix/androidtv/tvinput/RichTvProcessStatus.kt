package cz.garrolix.androidtv.tvinput

/**
 * Singleton helper object with methods for sharing current TV process status.
 *
 * Currently, only process running status is stored. If there was a need,
 * more important process properties could be added.
 */
object RichTvProcessStatus {

    /**
     * Boolean process status.
     *
     * @return whether the process is active.
     */
    var isActive = false
}
