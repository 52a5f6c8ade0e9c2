/*
 * Intent extra keys under which a deep link's action, item type, item id and playback position
 * travel between activities, plus the two item type values. DeepLinkIntentUtil writes them from a
 * URI or copies them from another intent.
 */
package cz.garrolix.androidtv.entry

interface DeepLinkExtra {
    companion object {
        const val EXTRA_ACTION_TYPE: String = "cz.garrolix.android.EXTRA_ACTION_TYPE"
        const val EXTRA_ACTION_START_PLAYBACK: String = "cz.garrolix.android.EXTRA_ACTION_START_PLAYBACK"
        const val EXTRA_ACTION_SHOW_DETAIL: String = "cz.garrolix.android.EXTRA_ACTION_SHOW_DETAIL"
        const val EXTRA_ITEM_TYPE: String = "cz.garrolix.android.EXTRA_ITEM_TYPE"
        const val EXTRA_ITEM_TYPE_LIVE: String = "live"
        const val EXTRA_ITEM_TYPE_EVENT: String = "event"
        const val EXTRA_ITEM_ID: String = "cz.garrolix.android.EXTRA_ITEM_ID"
        const val EXTRA_PLAYBACK_POSITION_MS: String = "cz.garrolix.android.EXTRA_PLAYBACK_POSITION_MS"
    }
}
