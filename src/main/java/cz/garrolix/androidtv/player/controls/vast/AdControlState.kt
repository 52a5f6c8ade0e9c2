/*
 * Models what the ad control displays: hidden, a skip button, or a timed state carrying remaining
 * seconds, either free seeking or an ad countdown, with an optional ad position status.
 */
package cz.garrolix.androidtv.player.controls.vast

sealed class AdControlState {
    open val adControlStatus: AdControlStatus? = null

    // States without own data are equal when they are of the same type
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Class-only comparison, which FreeSeek and CountdownAd inherit unchanged, while the data
        // class SkipAd generates its own field-based equals.
        if (javaClass != other?.javaClass) return false
        return true
    }

    override fun hashCode(): Int = javaClass.hashCode()

    object Hidden : AdControlState()

    data class SkipAd(override val adControlStatus: AdControlStatus? = null) : AdControlState()

    sealed class Timed : AdControlState() {
        abstract val remainingSeconds: Int

        class FreeSeek(override val remainingSeconds: Int) : Timed()
        class CountdownAd(
            override val remainingSeconds: Int,
            override val adControlStatus: AdControlStatus? = null
        ) : Timed()
    }
}
