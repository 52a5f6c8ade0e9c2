/*
 * Tracks, in one shared singleton, whether a pre-roll ad may play for the current playable. update
 * stores each new playable or program and clears the played flag, except on a switch from live to
 * a TS or PVR playable of the same event. canBePlayed combines that flag with the enabled switch,
 * a stored playable and the free-seek state. reset clears the playable and the flag but leaves
 * enabled as it is.
 */
package cz.garrolix.android.vast

import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.PvrPlayable
import cz.garrolix.android.entities.playable.TsPlayable
import cz.garrolix.android.vast.model.IgnoreMode
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VastPreRoll @Inject constructor(
    private val freeSeek: VastFreeSeek
) {
    private var enabled = false
    private var preRollPlayed = false
    private var lastPlayable: BroadcastPlayable? = null

    fun update(playable: BroadcastPlayable) {
        val last = lastPlayable

        // Computed before the change check, so that a switch from a live playable of event 42 to a
        // TsPlayable of event 42 reactivates with preRollPlayed already true.
        val disablePreRoll = last.shouldDisablePreRollDuringReactivation(playable)

        // On the first call last is null, so only the second branch applies and any playable
        // counts as new.
        if (last != null && playable.program != last.program) {
            reactivate(playable, disablePreRoll)
        } else
            if (playable != last) {
                reactivate(playable, disablePreRoll)
            }
    }

    fun canBePlayed(): Boolean {
        // enabled only ever changes to true, so once setAsEnabled runs it stays on for the life of
        // the singleton.
        return enabled
            && lastPlayable != null
            && !preRollPlayed
            && !freeSeek.isActive()
    }

    fun applyIgnoreMode(ignoreMode: IgnoreMode?) {
        // A null ignoreMode matches neither branch and leaves the flag unchanged.
        if (ignoreMode == IgnoreMode.LIVE && lastPlayable is LivePlayable)
            setAsPlayed()
        else
        if (ignoreMode == IgnoreMode.NON_LIVE && lastPlayable !is LivePlayable)
            setAsPlayed()
    }

    private fun BroadcastPlayable?.shouldDisablePreRollDuringReactivation(playable: BroadcastPlayable): Boolean {
        // TS chain
        if (this !is LivePlayable) {
            return false
        }

        // TS/PVR chain
        if (playable !is TsPlayable && playable !is PvrPlayable) {
            return false
        }

        // If neither side has a program, null equals null and the pre-roll stays disabled.
        return this.program?.eventId == playable.program?.eventId
    }

    private fun reactivate(playable: BroadcastPlayable, preRollPlayed: Boolean = false) {
        lastPlayable = playable
        this.preRollPlayed = preRollPlayed
    }
    fun reset() {
        lastPlayable = null
        preRollPlayed = false
    }

    fun setAsEnabled() {
        enabled = true
    }

    fun setAsPlayed() {
        preRollPlayed = true
    }

    fun wasPreRollPlayed(): Boolean {
        return preRollPlayed
    }
}
