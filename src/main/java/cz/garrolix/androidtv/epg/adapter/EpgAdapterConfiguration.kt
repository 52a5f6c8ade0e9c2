package cz.garrolix.androidtv.epg.adapter

import android.graphics.Point
import cz.garrolix.android.repository.epg2.item.EpgItem

/**
 * Data class holding the event and the scroll point of the EPG adapter
 */
data class EpgAdapterConfiguration(val event: EpgItem.Event,
                                   val scrollPoint: Point? = null)
