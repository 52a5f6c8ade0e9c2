/*
 * Turns an incoming deep link into extras on the intent that starts the next activity. A URI whose
 * first path segment is play or detail is parsed segment by segment into DeepLinkExtra keys, and
 * any other first segment adds nothing. An intent with no URI or an empty path instead has its
 * existing deep-link extras copied across, so the data survives a hop through an intermediate
 * activity.
 */
package cz.garrolix.androidtv.entry

import android.content.Intent
import android.net.Uri

import timber.log.Timber

class DeepLinkIntentUtil {
    companion object {
        @JvmStatic
        fun addDeepLinkIntentData(sourceIntent: Intent, targetIntent: Intent) {
            val data = sourceIntent.data
            if (data != null && data.pathSegments.isNotEmpty()) {
                when (data.pathSegments[0]) {
                    DeepLinkUriUtil.URI_ACTION_PLAY -> {
                        addPlayItemData(targetIntent, data)
                    }
                    DeepLinkUriUtil.URI_ACTION_DETAIL -> {
                        addShowDetailData(targetIntent, data)
                    }
                }
            } else {
                // No deep link URI, forward the extras already present in the source intent
                copyDeepLinkData(sourceIntent, targetIntent)
            }
        }

        private fun convertUriTypeToIntentExtra(uriType: String): String? {
            return when (uriType) {
                DeepLinkUriUtil.URI_PLAY_TYPE_LIVE -> DeepLinkExtra.EXTRA_ITEM_TYPE_LIVE
                DeepLinkUriUtil.URI_PLAY_TYPE_EVENT -> DeepLinkExtra.EXTRA_ITEM_TYPE_EVENT
                else -> null
            }
        }

        private fun addPlayItemData(targetIntent: Intent, uri: Uri) {
            // Expects play/<type>/<id>/<positionMs>, and shorter paths are ignored. For example,
            // play/live/42/0 gives type live, id 42 and position 0; the fourth segment must parse
            // as a Long.
            if (uri.pathSegments.size < 4) {
                return
            }

            // The action is written before the type check, so an unknown type leaves the intent
            // with the playback action but no item data.
            targetIntent.putExtra(DeepLinkExtra.EXTRA_ACTION_TYPE, DeepLinkExtra.EXTRA_ACTION_START_PLAYBACK)
            
            val playType = convertUriTypeToIntentExtra(uri.pathSegments[1]) ?: return
            targetIntent.putExtra(DeepLinkExtra.EXTRA_ITEM_TYPE, playType)
            targetIntent.putExtra(DeepLinkExtra.EXTRA_ITEM_ID, uri.pathSegments[2])
            targetIntent.putExtra(DeepLinkExtra.EXTRA_PLAYBACK_POSITION_MS, uri.pathSegments[3].toLong())
        }

        private fun addShowDetailData(targetIntent: Intent, uri: Uri) {
            if (uri.pathSegments.size < 3) {
                return
            }

            targetIntent.putExtra(DeepLinkExtra.EXTRA_ACTION_TYPE, DeepLinkExtra.EXTRA_ACTION_SHOW_DETAIL)
            
            val detailType = uri.pathSegments[1] ?: return
            // An unrecognised detail type is stored as a null item type, while the id is still
            // written.
            targetIntent.putExtra(DeepLinkExtra.EXTRA_ITEM_TYPE, convertUriTypeToIntentExtra(detailType))
            targetIntent.putExtra(DeepLinkExtra.EXTRA_ITEM_ID, uri.pathSegments[2])
        }

        private fun copyDeepLinkData(sourceIntent: Intent, targetIntent: Intent) {
            val actionType = sourceIntent.getStringExtra(DeepLinkExtra.EXTRA_ACTION_TYPE)
            val itemType = sourceIntent.getStringExtra(DeepLinkExtra.EXTRA_ITEM_TYPE)
            val itemId = sourceIntent.getStringExtra(DeepLinkExtra.EXTRA_ITEM_ID)
            // Absent string extras are copied as null, and a missing position as 0.
            val playbackPositionMs = sourceIntent.getLongExtra(DeepLinkExtra.EXTRA_PLAYBACK_POSITION_MS, 0)

            targetIntent.putExtra(DeepLinkExtra.EXTRA_ACTION_TYPE, actionType)
            targetIntent.putExtra(DeepLinkExtra.EXTRA_ITEM_TYPE, itemType)
            targetIntent.putExtra(DeepLinkExtra.EXTRA_ITEM_ID, itemId)
            targetIntent.putExtra(DeepLinkExtra.EXTRA_PLAYBACK_POSITION_MS, playbackPositionMs)
            Timber.d("#DeepLink -> copyDeepLinkData: $actionType | $itemType | $itemId | $playbackPositionMs")
        }
    }
}
