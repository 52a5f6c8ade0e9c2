package cz.garrolix.androidtv.recommendation.channel

import android.content.Context

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.androidtv.entry.DeepLinkUriUtil

/**
 * Recommendation channel with top content
 */
class PopularContentRecommendationChannel(context: Context, stringProvider: StringProvider) : RecommendationChannel(
    nameFallback = stringProvider.translate(Translation.TOP_SHOWS),
    description = "Top content",
    appLinkUri = DeepLinkUriUtil.buildOpenAppUri(context = context),
    intentExtra = INTENT_EXTRA_TYPE_POPULAR_CONTENT,
    apiId = "popularContent"
)
