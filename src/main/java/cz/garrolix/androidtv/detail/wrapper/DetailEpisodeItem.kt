/*
 * Pairs one episode's content and season id with optional display text and optional short-action
 * buttons.
 */
package cz.garrolix.androidtv.detail.wrapper

import cz.garrolix.android.entities.content.Content
import cz.garrolix.androidtv.eventdetail.buttons.ContentShortActionButton

data class DetailEpisodeItem(
    val seasonId: String,
    val content: Content,
    val duration: String?,
    val seasonEpisodeNumber: String?,
    val date: String?,
    val pvrButton: ContentShortActionButton?,
    val prolongButton: ContentShortActionButton?
) {

    /**
     * True when either the PVR or the prolong button exists; false only when both are null.
     */
    fun canActivateShortActions(): Boolean {
        return pvrButton != null || prolongButton != null
    }
}
