/*
 * Declares how an EPG event's details are shown, or hidden for null.
 */
package cz.garrolix.androidtv.epg.detail

import cz.garrolix.android.repository.epg2.item.EpgItem

interface EpgDetail {
    fun bind(event: EpgItem.Event?)
}
