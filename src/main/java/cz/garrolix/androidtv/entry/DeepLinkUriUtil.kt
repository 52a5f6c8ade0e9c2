package cz.garrolix.androidtv.entry

import android.content.Context
import android.net.Uri

import timber.log.Timber

class DeepLinkUriUtil {
    companion object {
        const val URI_ACTION_OPEN = "open"
        const val URI_ACTION_PLAY = "play"
        const val URI_ACTION_DETAIL = "detail"
        const val URI_PLAY_TYPE_LIVE = "live"
        const val URI_PLAY_TYPE_EVENT = "event"

        private fun getUriBase(context: Context): String {
            return "deeplink://${context.packageName}/"
        }

        fun buildOpenAppUri(context: Context): Uri {
            val uri = Uri.parse(getUriBase(context)).buildUpon().appendPath(URI_ACTION_OPEN).build()
            Timber.d("#URI --> $uri")
            return uri
        }

        /**
         * A null positionMs becomes 0, so the path always has the four segments addPlayItemData
         * requires, for example play/event/<eventId>/0.
         */
        fun buildPlayProgramUri(context: Context, eventId: String, positionMs: Long?): Uri {
            return Uri.parse(getUriBase(context)).buildUpon()
                .appendPath(URI_ACTION_PLAY)
                .appendPath(URI_PLAY_TYPE_EVENT)
                .appendPath(eventId)
                .appendPath((positionMs ?: 0).toString())
                .build()
        }

        /**
         * Live channels always carry position 0.
         */
        fun buildPlayChannelUri(context: Context, channelId: String): Uri {
            return Uri.parse(getUriBase(context)).buildUpon()
                .appendPath(URI_ACTION_PLAY)
                .appendPath(URI_PLAY_TYPE_LIVE)
                .appendPath(channelId)
                .appendPath("0")
                .build()
        }

        /**
         * Ends after detail/event; the caller appends the event id to reach the three segments
         * addShowDetailData needs.
         */
        fun buildOpenDetailUriPrefix(context: Context): Uri {
            return Uri.parse(getUriBase(context)).buildUpon()
                .appendPath(URI_ACTION_DETAIL)
                .appendPath(URI_PLAY_TYPE_EVENT)
                .build()
        }
    }
}
