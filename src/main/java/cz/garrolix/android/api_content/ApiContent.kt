/*
 * Builds GraphQL queries and one mutation for the content API and runs each through the inherited
 * execute call. Each call passes a selector lambda that picks the wanted part of the parsed
 * response, plus the response class to parse into. Most calls return the selected Content, list or
 * search object as is. The recommendation, continue-watching, favorite-channel and category-title
 * calls map raw Content nodes into the small data classes at the bottom, dropping any node that
 * lacks a required field. The class keeps no state of its own beyond what it hands to its parent
 * constructor.
 */
package cz.garrolix.android.api_content

import com.apollographql.apollo3.api.Optional
import cz.garrolix.android.api_content.executor.ApiExecutor
import cz.garrolix.android.common.extensions.secondsToDuration
import cz.garrolix.android.common.extensions.secondsToInstant
import cz.garrolix.android.common.extensions.secondsToPositionRelative
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.content.ContentDoAction
import cz.garrolix.android.entities.content.SearchContent
import cz.garrolix.android.entities.content.SearchSuggestions
import cz.garrolix.android.entities.parser.MoshiParser
import cz.garrolix.androidapi.model.BackdropSize
import cz.garrolix.androidapi.model.PosterSize
import cz.garrolix.androidapi.request.ApiSession
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import org.joda.time.Duration
import org.joda.time.Instant

/**
 * Provides methods for content API communication.
 */
@Singleton
class ApiContent @Inject constructor(
    apiExecutor: ApiExecutor,
    @Named("apiUrl") apiUrl: String,
    session: ApiSession,
    parser: MoshiParser
) : ApiContentCore(apiExecutor, apiUrl, session, parser) {

    /**
     * Returns homescreen content
     */
    suspend fun getHomeScreen(
        timeFrom: Double,
        timeTo: Double,
        posterSize: Int,
        streamQuality: Int,
        capabilities: String,
        format: String,
        drmType: String,
        overrun: Boolean,
        limit: Int
    ): ContentResult<Content> {
        // Optional.presentIfNotNull always yields a present value here because limit is a non-null
        // Int, so the limit variable is always sent with the query.
        val query = HomeScreenCatalogQuery(
            timeFrom,
            timeTo,
            posterSize,
            streamQuality,
            format,
            capabilities,
            drmType,
            overrun,
            Optional.presentIfNotNull(limit)
        )

        // The selector reads data.content from the parsed ContentDataResponse; a null at either
        // level reaches execute as null instead of throwing.
        return execute(query, { it.data?.content }, ContentDataResponse::class.java)
    }

    /**
     * Continue-watching rows reuse RecommendedContentQuery with CONTINUE_WATCHING_ID and the high
     * poster and backdrop sizes. A node is kept only if it has watched info, converts to a
     * recommendation item, and has both a last-played time and a last position; any missing piece
     * silently drops that node. A null subItems or nodes gives an empty list.
     */
    suspend fun getContinueWatching(): ContentResult<List<ContinueWatchingItem>> =
        execute(
            RecommendedContentQuery(CONTINUE_WATCHING_ID, PosterSize.HIGH.size, BackdropSize.HIGH.size),
            { it.data?.content },
            ContentDataResponse::class.java
        ).map { content ->
            content.subItems?.nodes?.mapNotNull { rcContent ->
                val watched = rcContent.watched ?: return@mapNotNull null
                // The item takes all shared fields from the converted recommendation item by
                // delegation and adds its own lastPlayed and lastPosition; the converted item's
                // own lastPosition keeps its null default and is hidden.
                ContinueWatchingItem(
                    recommendationChannelItem = apiContentToRecommendationChannelItem(rcContent) ?: return@mapNotNull null,
                    lastPlayed = watched.lastPlayed?.secondsToInstant() ?: return@mapNotNull null,
                    lastPosition = watched.lastPosition?.secondsToPositionRelative() ?: return@mapNotNull null
                )
            } ?: emptyList()
        }

    /**
     * Each node needs id, title and a poster URL, while description may be null. Nodes missing a
     * required field are skipped, and missing subItems or nodes yields an empty list.
     */
    suspend fun getFavoriteChannels(): ContentResult<List<FavoriteChannelItem>> =
        execute(
            FavoriteChannelsQuery(PosterSize.HIGH.size),
            { it.data?.content },
            ContentDataResponse::class.java
        ).map { content ->
            content.subItems?.nodes?.mapNotNull {
                FavoriteChannelItem(
                    id = it.id ?: return@mapNotNull null,
                    title = it.title ?: return@mapNotNull null,
                    description = it.description,
                    posterUrl = it.poster?.url ?: return@mapNotNull null
                )
            } ?: emptyList()
        }

    /**
     * Looks up titles for several category ids in one request and reads data.contentList instead
     * of data.content. Entries without id or title are dropped, so the result can be shorter than
     * ids and need not line up with it by index.
     */
    suspend fun getHomeScreenCategoryTitles(ids: List<String>): ContentResult<List<HomeScreenCategory>> =
        execute(
            HomeScreenCategoryInfoQuery(ids),
            { it.data?.contentList },
            ContentDataResponse::class.java
        ).map { contentList ->
            contentList.mapNotNull {
                HomeScreenCategory(
                    id = it.id ?: return@mapNotNull null,
                    title = it.title ?: return@mapNotNull null
                )
            }
        }

    /**
     * Popular and recommended lists share one code path and differ only in the content id sent.
     */
    suspend fun getPopularContent(): ContentResult<List<RecommendationChannelItem>> =
        getGeneralRecommendedContent(POPULAR_CONTENT_ID)

    /**
     * Runs RecommendedContentQuery for the given id and converts each sub-node with
     * apiContentToRecommendationChannelItem. Nodes that fail conversion are left out, and a
     * missing node list gives an empty list.
     */
    private suspend fun getGeneralRecommendedContent(contentId: String): ContentResult<List<RecommendationChannelItem>> =
        execute(
            RecommendedContentQuery(contentId, PosterSize.HIGH.size, BackdropSize.HIGH.size),
            { it.data?.content },
            ContentDataResponse::class.java
        ).map { content ->
            content.subItems?.nodes?.mapNotNull { apiContentToRecommendationChannelItem(it) } ?: emptyList()
        }

    suspend fun getRecommendedContent(): ContentResult<List<RecommendationChannelItem>> =
        getGeneralRecommendedContent(RECOMMENDED_CONTENT_ID)

    /**
     * Public so callers can convert Content they already hold. It returns null when id, type,
     * title or the showMeta duration is missing, which the callers above treat as skip this node.
     */
    fun apiContentToRecommendationChannelItem(content: Content): RecommendationChannelItem? {
        // epgStartEnd is set only when both start and end exist. isSeries is true whenever
        // showMeta.series is present at all. Genre titles lose a leading "genre:" prefix, so
        // "genre:drama" becomes "drama" while a title without the prefix stays unchanged. Null
        // genre titles are dropped, and no genre list gives an empty list.
        return RecommendationChannelItemData(
            id = content.id ?: return null,
            type = content.type ?: return null,
            title = content.title ?: return null,
            description = content.description,
            backdropUrl = content.backdrop?.url,
            posterUrl = content.poster?.url,
            epgStartEnd = content.let { c -> c.start?.let { start -> c.end?.let { end ->
                EpgStartEnd(epgStart = start.secondsToInstant(), epgEnd = end.secondsToInstant()) } } },
            channelPosterUrl = content.channel?.poster?.url,
            isSeries = content.showMeta?.series != null,
            epgDuration = content.showMeta?.duration?.secondsToDuration() ?: return null,
            ratingStars = content.showMeta?.ratingStars?.toFloat(),
            genres = content.showMeta?.genres?.nodes?.mapNotNull { node -> node.title?.removePrefix("genre:") }
                ?: emptyList()
        )
    }


    /**
     * Returns homescreen content with extra info
     */
    suspend fun getHomeScreenLegacy(
        timeFrom: Double,
        timeTo: Double,
        posterSize: Int,
        backdropSize: Int,
        streamQuality: Int,
        capabilities: String,
        format: String,
        drmType: String,
        overrun: Boolean,
        limit: Int
    ): ContentResult<Content> {
        // Same as getHomeScreen but also sends a backdrop size; limit is always present for the
        // same reason.
        val query = HomeScreenCatalogMoreInfoLegacyQuery(
            timeFrom,
            timeTo,
            posterSize,
            backdropSize,
            streamQuality,
            format,
            capabilities,
            drmType,
            overrun,
            Optional.presentIfNotNull(limit)
        )

        return execute(query, { it.data?.content }, ContentDataResponse::class.java)
    }

    /**
     * Returns detailed information about homescreen category
     */
    suspend fun getCategoryContent(
        categoryId: String,
        timeFrom: Double,
        timeTo: Double,
        posterSize: Int,
        streamQuality: Int,
        format: String,
        capabilities: String,
        drmType: String,
        overrun: Boolean,
        offset: Int,
        limit: Int
    ): ContentResult<Content> {
        // Offset and limit are both non-null Ints, so both paging variables are always sent and
        // paging depends only on the caller's values.
        val query = HomeScreenCategoryQuery(
            categoryId,
            timeFrom,
            timeTo,
            posterSize,
            streamQuality,
            capabilities,
            format,
            drmType,
            overrun,
            Optional.presentIfNotNull(offset),
            Optional.presentIfNotNull(limit)
        )

        return execute(query, { it.data?.content }, ContentDataResponse::class.java)
    }

    /**
     * Returns detailed information about homescreen category with extra info
     */
    suspend fun getCategoryContentLegacy(
        categoryId: String,
        timeFrom: Double,
        timeTo: Double,
        posterSize: Int,
        backdropSize: Int,
        streamQuality: Int,
        capabilities: String,
        format: String,
        drmType: String,
        overrun: Boolean,
        offset: Int,
        limit: Int
    ): ContentResult<Content> {
        val query = HomeScreenCategoryMoreInfoLegacyQuery(
            categoryId,
            timeFrom,
            timeTo,
            posterSize,
            backdropSize,
            streamQuality,
            format,
            capabilities,
            drmType,
            overrun,
            Optional.presentIfNotNull(offset),
            Optional.presentIfNotNull(limit)
        )

        return execute(query, { it.data?.content }, ContentDataResponse::class.java)
    }


    /**
     * Fetches several categories in one request. Unlike the single-category calls it takes no
     * offset, reads data.contentList, and returns a list of Content.
     */
    suspend fun getCategoriesContentLegacy(
        categoryIds: List<String>,
        timeFrom: Double,
        timeTo: Double,
        posterSize: Int,
        backdropSize: Int,
        streamQuality: Int,
        capabilities: String,
        format: String,
        drmType: String,
        overrun: Boolean,
        limit: Int
    ): ContentResult<List<Content>> {
        val query = HomeScreenCategoriesMoreInfoLegacyQuery(
            categoryIds,
            timeFrom,
            timeTo,
            posterSize,
            backdropSize,
            streamQuality,
            format,
            capabilities,
            drmType,
            overrun,
            Optional.presentIfNotNull(limit)
        )

        return execute(query, { it.data?.contentList }, ContentDataResponse::class.java)
    }

    /**
     * Returns detailed information about one item
     */
    suspend fun getBasicDetailContent(
        eventContentId: String,
        posterSize: Int,
        backdropSize: Int,
        streamQuality: Int,
        format: String,
        capabilities: String,
        drmType: String,
        overrun: Boolean
    ): ContentResult<Content> {
        // No paging or time window: the query is keyed only by the event content id plus the media
        // and stream parameters.
        val query = DetailItemBasicQuery(
            eventContentId,
            posterSize,
            backdropSize,
            streamQuality,
            format,
            capabilities,
            drmType,
            overrun
        )

        return execute(query, { it.data?.content }, ContentDataResponse::class.java)
    }

    /**
     * Returns detailed information about one item
     */
    suspend fun getDetailMoreInfoContent(eventContentId: String): ContentResult<Content> =
        execute(
            DetailItemMoreInfoQuery(eventContentId),
            { it.data?.content },
            ContentDataResponse::class.java
        )

    /**
     * Returns supported item actions
     */
    suspend fun getDetailActions(eventContentId: String): ContentResult<Content> =
        execute(
            DetailItemActionsQuery(eventContentId),
            { it.data?.content },
            ContentDataResponse::class.java
        )

    /**
     * Same shape as getDetailActions but with the short actions query; every detail call here
     * reads data.content.
     */
    suspend fun getDetailShortActions(eventContentId: String): ContentResult<Content> =
        execute(
            DetailItemShortActionsQuery(eventContentId),
            { it.data?.content },
            ContentDataResponse::class.java
        )

    /**
     * Returns season info
     */
    suspend fun getSeason(
        seasonContentId: String,
        posterSize: Int,
        backdropSize: Int,
        streamQuality: Int,
        format: String,
        capabilities: String,
        drmType: String,
        overrun: Boolean
    ): ContentResult<Content> {
        val query = SeasonItemQuery(
            seasonContentId,
            posterSize,
            backdropSize,
            streamQuality,
            format,
            capabilities,
            drmType,
            overrun
        )

        return execute(query, { it.data?.content }, ContentDataResponse::class.java)
    }

    /**
     * Returns episode info
     */
    suspend fun getEpisodes(
        eventContentId: String,
        posterSize: Int,
        backdropSize: Int,
        streamQuality: Int,
        format: String,
        capabilities: String,
        drmType: String,
        overrun: Boolean
    ): ContentResult<List<Content>> {
        // Returns the seasons of the content (content.subItems.nodes, as EpisodeItemsQuery asks),
        // each with its episodes in subItems.
        val query = EpisodeItemsQuery(
            eventContentId,
            posterSize,
            backdropSize,
            streamQuality,
            format,
            capabilities,
            drmType,
            overrun
        )

        // If content, subItems or nodes is missing, the selector yields null rather than an empty
        // list.
        return execute(query, { it.data?.content?.subItems?.nodes }, ContentDataResponse::class.java)
    }

    /**
     * Returns search suggestions
     */
    suspend fun searchSuggestions(searchQuery: String): ContentResult<SearchSuggestions> {
        // Only the raw search text is sent; no paging or media parameters apply to suggestions.
        val query = SearchSuggestionQuery(searchQuery)

        // The selector reads searchSuggestionsContent from the parsed response itself, not from
        // its data field as the content calls do.
        return execute(
            query, { it.searchSuggestionsContent },
            ContentDataResponse::class.java
        )
    }

    /**
     * Returns search results
     */
    suspend fun search(
        timeFrom: Double,
        timeTo: Double,
        posterSize: Int,
        backdropSize: Int,
        streamQuality: Int,
        format: String,
        capabilities: String,
        drmType: String,
        overrun: Boolean,
        offset: Int,
        limit: Int,
        searchQuery: String
    ): ContentResult<SearchContent> {
        // Offset and limit are always present; searchQuery is passed as a plain value.
        val query = SearchContentQuery(
            timeFrom,
            timeTo,
            posterSize,
            backdropSize,
            streamQuality,
            capabilities,
            format,
            drmType,
            overrun,
            Optional.presentIfNotNull(offset),
            Optional.presentIfNotNull(limit),
            searchQuery
        )

        // Results come from the response's searchContent field.
        return execute(
            query,
            { it.searchContent },
            ContentDataResponse::class.java
        )
    }

    /**
     * Returns search results
     */
    suspend fun searchLegacy(
        timeFrom: Double,
        timeTo: Double,
        posterSize: Int,
        streamQuality: Int,
        format: String,
        capabilities: String,
        drmType: String,
        overrun: Boolean,
        offset: Int,
        limit: Int,
        searchQuery: String,
        suggestionId: String? = null,
        searchId: String? = null
    ): ContentResult<SearchContent> {
        // searchId and suggestionId are nullable, so presentIfNotNull leaves each absent when null
        // and the query then omits that variable.
        val query = SearchContentLegacyQuery(
            timeFrom,
            timeTo,
            posterSize,
            streamQuality,
            capabilities,
            format,
            drmType,
            overrun,
            Optional.presentIfNotNull(offset),
            Optional.presentIfNotNull(limit),
            searchQuery,
            Optional.presentIfNotNull(searchId),
            Optional.presentIfNotNull(suggestionId)
        )

        // Results come from searchLegacyContent, a different field from the one search reads.
        return execute(
            query,
            { it.searchLegacyContent },
            ContentDataResponse::class.java
        )
    }

    /**
     * Returns category content to prefill activity "search"
     */
    suspend fun getSearchInitCategoryContent(
        categoryId: String,
        timeFrom: Double,
        timeTo: Double,
        posterSize: Int,
        streamQuality: Int,
        format: String,
        capabilities: String,
        drmType: String,
        overrun: Boolean,
        offset: Int,
        limit: Int
    ): ContentResult<Content> {
        val query = SearchInitCategoryQuery(
            categoryId,
            timeFrom,
            timeTo,
            posterSize,
            streamQuality,
            capabilities,
            format,
            drmType,
            overrun,
            Optional.presentIfNotNull(offset),
            Optional.presentIfNotNull(limit)
        )

        return execute(query, { it.data?.content }, ContentDataResponse::class.java)
    }

    /**
     * Takes no parameters; the category list comes back as one Content read from data.content.
     */
    suspend fun getChannelListCategories(): ContentResult<Content> =
        execute(
            ChannelCategoriesQuery(),
            { it.data?.content },
            ContentDataResponse::class.java
        )

    /**
     * Sends ActionMutation with the event id and action name. The response is parsed as
     * ContentActionDataResponse, not ContentDataResponse, and its doActionContent field is
     * returned.
     */
    suspend fun doAction(eventId: String, action: String): ContentResult<ContentDoAction> {
        val query = ActionMutation(eventId, action)

        return execute(query, { it.doActionContent }, ContentActionDataResponse::class.java)
    }

    /**
     * Content ids. CONTINUE_WATCHING_ID, RECOMMENDED_CONTENT_ID and POPULAR_CONTENT_ID are sent as
     * the content id of RecommendedContentQuery by the methods above.
     */
    companion object {
        const val FAVORITE_CHANNELS_ID = "favoriteChannels"
        const val CONTINUE_WATCHING_ID = "continueWatching"
        const val RECOMMENDED_CONTENT_ID = "recommendedContent"
        const val POPULAR_CONTENT_ID = "popularContent"
        const val CHANNELS_CATEGORY_CONTENT_ID = "searchCatalog:channels"
        const val BOOKMARK_CONTENT_ID = "bookmarkContent"
    }

    /**
     * Built by getHomeScreenCategoryTitles only from entries that have both fields.
     */
    data class HomeScreenCategory(val id: String, val title: String)

    /**
     * posterUrl is non-null because getFavoriteChannels drops nodes without a poster.
     */
    data class FavoriteChannelItem(val id: String, val title: String, val description: String?, val posterUrl: String)

    // Common view of recommendation items, so plain items and continue-watching
    // items can be handled alike
    sealed interface RecommendationChannelItem {
        val id: String
        val type: String
        val title: String
        val description: String?
        val backdropUrl: String?
        val posterUrl: String?
        val epgStartEnd: EpgStartEnd?
        val channelPosterUrl: String?
        val isSeries: Boolean
        /**
         * Non-null because the conversion returns null for content without a duration.
         */
        val epgDuration: Duration
        val ratingStars: Float?
        val genres: List<String>
        /**
         * Null for items built by apiContentToRecommendationChannelItem, which leave the default.
         * ContinueWatchingItem overrides it with the watched position.
         */
        val lastPosition: Duration?
    }

    /**
     * Built only when both start and end are known.
     */
    data class EpgStartEnd(val epgStart: Instant, val epgEnd: Instant)

    /**
     * The only plain implementation. lastPosition defaults to null and sits last, so the
     * conversion can leave it out.
     */
    data class RecommendationChannelItemData(
        override val id: String,
        override val type: String,
        override val title: String,
        override val description: String?,
        override val backdropUrl: String?,
        override val posterUrl: String?,
        override val epgStartEnd: EpgStartEnd?,
        override val channelPosterUrl: String?,
        override val isSeries: Boolean,
        override val epgDuration: Duration,
        override val ratingStars: Float?,
        override val genres: List<String>,

        override val lastPosition: Duration? = null
    ) : RecommendationChannelItem

    /**
     * Every RecommendationChannelItem member except lastPosition is forwarded to the wrapped item
     * by Kotlin delegation. lastPosition is overridden by this class's non-null property, so
     * reading it through the interface gives the watched position.
     */
    data class ContinueWatchingItem(
        val recommendationChannelItem: RecommendationChannelItem,
        val lastPlayed: Instant,
        override val lastPosition: Duration
    ) : RecommendationChannelItem by recommendationChannelItem
}
