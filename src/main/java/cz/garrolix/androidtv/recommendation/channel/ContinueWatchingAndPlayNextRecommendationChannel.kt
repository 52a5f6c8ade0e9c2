package cz.garrolix.androidtv.recommendation.channel

import android.content.Context

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.entry.DeepLinkUriUtil

/**
 * Recommendation channel with recently watched items.
 */
class ContinueWatchingAndPlayNextRecommendationChannel(context: Context, stringProvider: StringProvider): RecommendationChannel(
    nameFallback = stringProvider.translate(Translation.CONTINUE_WATCHING),
    description = "User watched recently",
    appLinkUri = DeepLinkUriUtil.buildOpenAppUri(context = context),
    intentExtra = INTENT_EXTRA_TYPE_CONTINUE_WATCHING,
    apiId = "continueWatching"
)
