/*
 * Contract for guide cells: bind sets the data, onScrollChanged triggers redraws.
 */
package cz.garrolix.androidtv.epg.item

import cz.garrolix.android.repository.epg2.item.EpgItem

interface EpgItemView<in I : EpgItem> {
    fun bind(item: I)
    fun onScrollChanged()
}
