package cz.garrolix.androidtv.recommendation.channel

import android.content.Context

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.entry.DeepLinkUriUtil

/**
 * Recommendation channel with user favorite channels
 */
class FavoriteChannelsRecommendationChannel(context: Context, stringProvider: StringProvider): RecommendationChannel(
    nameFallback = stringProvider.translate(Translation.FAVORITE_CHANNELS),
    description = "User's favorite channels",
    appLinkUri = DeepLinkUriUtil.buildOpenAppUri(context = context),
    intentExtra = INTENT_EXTRA_TYPE_FAVORITE_CHANNELS,
    apiId = "favoriteChannels"
)
