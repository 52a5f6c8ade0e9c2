/*
 * Treats a VOD entry's trailer as playable even when the entry itself is not accessible. The
 * parent's pause, resume and seek follow canBePlayed, so they also become true.
 */
package cz.garrolix.android.entities.playable

import cz.garrolix.android.common.time.TimeInfo

class VodTrailerPlayable(
        playableData: VodTrailerPlayableData,
        timeInfo: TimeInfo
): VodPlayable(
        playableData,
        timeInfo
) {

    override val playableData: VodTrailerPlayableData = playableData

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as VodTrailerPlayable

        // Adds an id comparison on top of the parent's entry check. hashCode uses only the id,
        // which equal instances always share.
        if (vodEntry.id != other.vodEntry.id) return false

        return true
    }

    override fun hashCode(): Int {
        return vodEntry.id.hashCode()
    }

    override fun clone(): VodTrailerPlayable {
        return withClonedData(VodTrailerPlayable(playableData, timeInfo))
    }

    override val canBePlayed: Boolean
        get() = true

    override val canBePlayedWithoutInteraction: Boolean
        get() = true
}
