/*
 * Two callbacks shared by the ad and programme frame managers.
 */
package cz.garrolix.android.vast.exoplayer.frames_manager

/** Milestones of what has been watched, reported once each until the manager is cleared. */
interface ViewedFramesListener {
    fun onFirstFramePlayed()
    fun onFirstSecondPlayed()
}
