package cz.garrolix.androidtv.recommendation.channel

import android.content.Context

import cz.garrolix.androidtv.entry.DeepLinkUriUtil

/**
 * Recommendation channel with recommended content.
 */
class RecommendedContentRecommendationChannel(context: Context): RecommendationChannel(
    nameFallback = "Recommended content",
    description = "Recommended content",
    appLinkUri = DeepLinkUriUtil.buildOpenAppUri(context = context),
    intentExtra = INTENT_EXTRA_TYPE_RECOMMENDED_CONTENT,
    apiId = "recommendedContent"
)
