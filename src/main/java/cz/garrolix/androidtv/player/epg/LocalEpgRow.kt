/*
 * A plain ListRow subtype that wraps the given adapter and adds no behavior.
 */
package cz.garrolix.androidtv.player.epg

import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter

class LocalEpgRow(adapter: ObjectAdapter) : ListRow(adapter)
