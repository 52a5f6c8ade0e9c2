/*
 * Mutable holder for the currently focused event, null when none.
 */
package cz.garrolix.androidtv.epg.focus

import cz.garrolix.android.repository.epg2.item.EpgItem

class EpgFocusedItemHolder(var focusedItem: EpgItem.Event? = null)
