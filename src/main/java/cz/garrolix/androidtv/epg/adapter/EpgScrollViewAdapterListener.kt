/*
 * Callback supplying the maximum horizontal and vertical scroll values.
 */
package cz.garrolix.androidtv.epg.adapter

interface EpgScrollViewAdapterListener {

    fun getMaxHorizontalScroll(): Int

    fun getMaxVerticalScroll(): Int
}
