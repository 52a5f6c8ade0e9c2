/*
 * Sealed base for the recommendation channels. Each subclass fixes a fallback name, description,
 * app link, intent extra value and API identifier. The companion holds the intent extra key and
 * the values that subclasses pass.
 */
package cz.garrolix.androidtv.recommendation.channel

import android.net.Uri

sealed class RecommendationChannel(val nameFallback: String,
                                   val description: String,
                                   val appLinkUri: Uri,
                                   val intentExtra: String,
                                   val apiId: String) {

    companion object {
        const val INTENT_EXTRA_CHANNEL_TYPE_KEY = "extra_channel_type"
        const val INTENT_EXTRA_TYPE_CONTINUE_WATCHING = "continue_watching"
        const val INTENT_EXTRA_TYPE_FAVORITE_CHANNELS = "favorite_channels"
        const val INTENT_EXTRA_TYPE_POPULAR_CONTENT = "top_shows"
        const val INTENT_EXTRA_TYPE_RECOMMENDED_CONTENT = "recommended_content"
    }
}
