/*
 * Loads content trees from ApiContent for the home screen, categories, detail, seasons, episodes
 * and search. Each request carries the high poster size (and often the high backdrop size), the
 * injected stream quality, a comma-joined capability string, the fixed "m3u8" and "widevine"
 * values, and usesTsOverrun. For successful results it writes a legacy playable, built by
 * LegacyPlayableContentMapper, into the returned nodes in place. doAction reads the invalidation
 * list the server sends back and then either rebuilds the PVR event cache in a background scope or
 * posts a home screen invalidation. The only state is that scope, so calls can come in any order.
 */
package cz.garrolix.android.repository

import cz.garrolix.android.api_content.ApiContent
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.common.extensions.getSeconds
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.content.ContentDoAction
import cz.garrolix.android.entities.content.SearchContent
import cz.garrolix.android.entities.content.SearchSuggestions
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.repository.base.Repository
import cz.garrolix.android.repository.content.LegacyPlayableContentMapper
import cz.garrolix.android.repository.service.InvalidationService
import cz.garrolix.androidapi.model.BackdropSize
import cz.garrolix.androidapi.model.Capabilities
import cz.garrolix.androidapi.model.PosterSize
import dagger.Reusable
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

/**
 * In this file, getHomeScreen and getCategory match the literal values of the first and fifth of
 * these ids rather than these constants, so a change to those values must be made in both places.
 */
const val CONTINUE_WATCHING_ID = "continueWatching"
const val BOOKMARK_CONTENT_ID = "bookmarkContent"
const val RECOMMENDED_CONTENT_ID = "recommendedContent"
const val POPULAR_CONTENT_ID = "popularContent"
const val FAVORITE_CHANNELS_ID = "favoriteChannels"
const val CHANNELS_CATEGORY_CONTENT_ID = "searchCatalog:channels"

/**
 * Search calls always start at offset 0 with this page size, while the legacy home screen and
 * category loaders request 10 items per row or page.
 */
private const val SEARCH_SCREEN_PAGE_LIMIT = 30
private const val HOME_SCREEN_PAGE_LIMIT = 10

@Reusable
class ContentRepository @Inject constructor(
	private val apiContent: ApiContent,
	private val eventRepository: EventRepository,
	private val timeInfo: TimeInfo,
	private val legacyPlayableContentMapper: LegacyPlayableContentMapper,
	@Named("capabilities")
	private val capabilitiesProvider: Provider<Capabilities>,
	@Named("streamQuality")
	private val streamQuality: Int,
	private val invalidationService: InvalidationService,
	@Named("usesTsOverrun")
	val usesTsOverrun: Boolean,
) : Repository {

	/**
	 * Results are returned straight to callers and never stored here, so there is nothing to
	 * clear.
	 */
	override fun clearCache() {
		/* No op */
	}

	/**
	 * SupervisorJob keeps one failed launch from cancelling the scope, and no code here cancels
	 * it, so launched PVR rebuilds outlive the caller's coroutine.
	 */
	private val contentScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

	/**
	 * The caller supplies the time window and page count. Only items inside the rows with id
	 * continueWatching or favoriteChannels get a playable. With rows continueWatching and
	 * popularContent, only the first row's items are mapped. Failures are returned unchanged.
	 */
	suspend fun getHomeScreen(initPageCount: Int, timeFrom: Double, timeTo: Double): ContentResult<Content> {
		val capabilities = getCapabilities()
		val result = apiContent.getHomeScreen(
			timeFrom,
			timeTo,
			PosterSize.HIGH.size,
			streamQuality,
			capabilities,
			"m3u8",
			"widevine",
			usesTsOverrun,
			initPageCount
		)
		if (result is ContentResult.Success) {
			// The mapping loop runs on Dispatchers.Default and changes result.data in place, so
			// the returned object already carries the playables when this block ends.
			withContext(Dispatchers.Default) {
				result.data.subItems?.nodes
					?.filter { it.id in setOf("continueWatching", "favoriteChannels") }
					?.flatMap { it.subItems?.nodes ?: emptyList() }
					?.forEach {
						it.legacyPlayable = legacyPlayableContentMapper.createPlayableLegacy(it)
					}
			}
		}

		return result
	}

	/**
	 * Both time bounds are the current second. Unlike getHomeScreen, it maps the items of every
	 * row, two levels below the root.
	 */
	suspend fun getHomeScreenLegacy(): ContentResult<Content> {
		val now = timeInfo.now.getSeconds()
		val capabilities = getCapabilities()
		val result = apiContent.getHomeScreenLegacy(
			now,
			now,
			PosterSize.HIGH.size,
			BackdropSize.HIGH.size,
			streamQuality,
			capabilities,
			"m3u8",
			"widevine",
			usesTsOverrun,
			HOME_SCREEN_PAGE_LIMIT
		)
		if (result is ContentResult.Success) {
			withContext(Dispatchers.Default) {
				result.data.subItems?.nodes?.forEach { row ->
					row.subItems?.nodes?.forEach {
						it.legacyPlayable = legacyPlayableContentMapper.createPlayableLegacy(it)
					}
				}
			}
		}

		return result
	}

	/**
	 * Pages through one category by offset, 10 items per page, and maps only the direct children
	 * of the returned node.
	 */
	suspend fun getCategoryContentLegacy(categoryId: String, offset: Int): ContentResult<Content> {
		val now = timeInfo.now.getSeconds()
		val capabilities = getCapabilities()
		val result = apiContent.getCategoryContentLegacy(
			categoryId,
			now,
			now,
			PosterSize.HIGH.size,
			BackdropSize.HIGH.size,
			streamQuality,
			capabilities,
			"m3u8",
			"widevine",
			usesTsOverrun,
			offset,
			HOME_SCREEN_PAGE_LIMIT,
		)
		if (result is ContentResult.Success) {
			withContext(Dispatchers.Default) {
				result.data.subItems?.nodes?.forEach {
					it.legacyPlayable = legacyPlayableContentMapper.createPlayableLegacy(it)
				}
			}
		}

		return result
	}

	/**
	 * Sends one request for several categories and maps the children of each returned category.
	 * The list holds whatever the API returns for the ids.
	 */
	suspend fun getHomeScreenCategoriesLegacy(categoryIds: List<String>): ContentResult<List<Content>> {
		val now = timeInfo.now.getSeconds()
		val capabilities = getCapabilities()
		val result = apiContent.getCategoriesContentLegacy(
			categoryIds,
			now,
			now,
			PosterSize.HIGH.size,
			BackdropSize.HIGH.size,
			streamQuality,
			capabilities,
			"m3u8",
			"widevine",
			usesTsOverrun,
			HOME_SCREEN_PAGE_LIMIT
		)
		if (result is ContentResult.Success) {
			withContext(Dispatchers.Default) {
				result.data.forEach {
					it.subItems?.nodes?.forEach {
						it.legacyPlayable = legacyPlayableContentMapper.createPlayableLegacy(it)
					}
				}
			}
		}

		return result
	}

	suspend fun getCategory(categoryId: String, offset: Int, limit: Int): ContentResult<Content> {
		val now = timeInfo.now.getSeconds()
		// The ApiContent calls take their arguments in different orders, here "m3u8" comes before
		// the capabilities, so when editing a call, match the signature of that particular call.
		val capabilities = capabilitiesProvider.get().capabilities.joinToString(",") { it.nameString }
		val result = apiContent.getCategoryContent(
			categoryId,
			now,
			now,
			PosterSize.HIGH.size,
			streamQuality,
			"m3u8",
			capabilities,
			"widevine",
			usesTsOverrun,
			offset,
			limit,
		)
		// Other categories are returned without playables, even when the request succeeds.
		if (categoryId in setOf("continueWatching", "favoriteChannels") && result is ContentResult.Success) {
			withContext(Dispatchers.Default) {
				result.data.subItems?.nodes?.forEach {
					it.legacyPlayable = legacyPlayableContentMapper.createPlayableLegacy(it)
				}
			}
		}

		return result
	}

	suspend fun getDetail(eventId: String): ContentResult<Content> {
		val result = apiContent.getBasicDetailContent(
			eventId,
			PosterSize.HIGH.size,
			BackdropSize.HIGH.size,
			streamQuality,
			"m3u8",
			getCapabilities(),
			"widevine",
			usesTsOverrun
		)
		if (result is ContentResult.Success) {
			// Detail and season loaders pass true as the mapper's second argument and run on the
			// caller's dispatcher without withContext.
			result.data.legacyPlayable = legacyPlayableContentMapper.createPlayableLegacy(result.data, true)
		}

		return result
	}

	suspend fun getSeason(seasonContentId: String): ContentResult<Content> {
		val result = apiContent.getSeason(
			seasonContentId,
			PosterSize.HIGH.size,
			BackdropSize.HIGH.size,
			streamQuality,
			"m3u8",
			getCapabilities(),
			"widevine",
			usesTsOverrun
		)
		if (result is ContentResult.Success) {
			result.data.subItems?.nodes?.forEach { content ->
				content.legacyPlayable = legacyPlayableContentMapper.createPlayableLegacy(content, true)
			}
		}

		return result
	}

	/**
	 * Episodes are returned without any playable mapping.
	 */
	suspend fun getEpisodes(eventContentId: String): ContentResult<List<Content>> {
		return apiContent.getEpisodes(
			eventContentId,
			PosterSize.HIGH.size,
			BackdropSize.HIGH.size,
			streamQuality,
			"m3u8",
			getCapabilities(),
			"widevine",
			usesTsOverrun
		)
	}

	suspend fun getDetailMoreInfo(contentId: String): ContentResult<Content> {
		return apiContent.getDetailMoreInfoContent(contentId)
	}

	suspend fun getDetailActions(eventContentId: String): ContentResult<Content> {
		return apiContent.getDetailActions(eventContentId)
	}

	suspend fun getDetailShortActions(eventContentId: String): ContentResult<Content> {
		return apiContent.getDetailShortActions(eventContentId)
	}

	/**
	 * Each check on the invalidation list runs on its own. Any entry starting with "pvr" starts a
	 * PVR cache rebuild without waiting for it, and an entry equal to id posts a home screen
	 * invalidation. For id "e1" and invalidated ["pvr:rec", "e1"] both happen. A null list or a
	 * failed result triggers neither.
	 */
	suspend fun doAction(id: String, action: String): ContentResult<ContentDoAction> {
		val result = apiContent.doAction(id, action)
		if (result is ContentResult.Success) {
			result.data.invalidated?.let { invalidated ->
				if (invalidated.any { inv -> inv.startsWith("pvr") }) {
					invalidatePvr()
				}

				if (invalidated.any { inv -> inv == id }) {
					invalidateHomeScreen()
				}
			}
		}

		return result
	}

	/**
	 * Unlike searchLegacy, it includes the backdrop size and maps no playables.
	 */
	suspend fun search(searchQuery: String): ContentResult<SearchContent> {
		val now = timeInfo.now.getSeconds()
		return apiContent.search(
			now,
			now,
			PosterSize.HIGH.size,
			BackdropSize.HIGH.size,
			streamQuality,
			"m3u8",
			getCapabilities(),
			"widevine",
			usesTsOverrun,
			0,
			SEARCH_SCREEN_PAGE_LIMIT,
			searchQuery
		)
	}

	/**
	 * suggestionId and searchId default to null and are passed through as given. A playable is
	 * attached to every node one level below each result section.
	 */
	suspend fun searchLegacy(
		searchQuery: String,
		suggestionId: String? = null,
		searchId: String? = null
	): ContentResult<SearchContent> {
		val now = timeInfo.now.getSeconds()
		val result = apiContent.searchLegacy(
			now,
			now,
			PosterSize.HIGH.size,
			streamQuality,
			"m3u8",
			getCapabilities(),
			"widevine",
			usesTsOverrun,
			0,
			SEARCH_SCREEN_PAGE_LIMIT,
			searchQuery,
			suggestionId,
			searchId
		)
		if (result is ContentResult.Success) {
			withContext(Dispatchers.Default) {
				result.data.items.forEach { item ->
					item.subItems?.nodes?.forEach { content ->
						content.legacyPlayable =
							legacyPlayableContentMapper.createPlayableLegacy(content)
					}
				}
			}
		}

		return result
	}

	suspend fun suggestions(searchQuery: String): ContentResult<SearchSuggestions> {
		return apiContent.searchSuggestions(searchQuery)
	}

	/**
	 * Fetches the first page of 30 for a search category and maps its direct children.
	 */
	suspend fun getSearchInitCategory(categoryContentId: String): ContentResult<Content> {
		val now = timeInfo.now.getSeconds()
		val capabilities = getCapabilities()
		val result = apiContent.getSearchInitCategoryContent(
			categoryContentId,
			now,
			now,
			PosterSize.HIGH.size,
			streamQuality,
			"m3u8",
			capabilities,
			"widevine",
			usesTsOverrun,
			0,
			SEARCH_SCREEN_PAGE_LIMIT
		)
		if (result is ContentResult.Success) {
			withContext(Dispatchers.Default) {
				result.data.subItems?.nodes?.forEach {
					it.legacyPlayable = legacyPlayableContentMapper.createPlayableLegacy(it)
				}
			}
		}

		return result
	}

	/**
	 * These loaders forward to ApiContent without capabilities, time bounds or playable mapping.
	 */
	suspend fun getChannelListCategories(): ContentResult<Content> {
		return apiContent.getChannelListCategories()
	}

	suspend fun getContinueWatching(): ContentResult<List<ApiContent.ContinueWatchingItem>> {
		return apiContent.getContinueWatching()
	}

	suspend fun getFavoriteChannels(): ContentResult<List<ApiContent.FavoriteChannelItem>> {
		return apiContent.getFavoriteChannels()
	}

	suspend fun getPopularContent(): ContentResult<List<ApiContent.RecommendationChannelItem>> {
		return apiContent.getPopularContent()
	}

	suspend fun getRecommendedContent(): ContentResult<List<ApiContent.RecommendationChannelItem>> {
		return apiContent.getRecommendedContent()
	}

	suspend fun getHomeScreenCategoryTitles(ids: List<String>): ContentResult<List<ApiContent.HomeScreenCategory>> {
		return apiContent.getHomeScreenCategoryTitles(ids)
	}

	fun createLegacyLivePlayable(content: Content): Playable {
		return legacyPlayableContentMapper.createLegacyLivePlayable(content)
	}

	fun getLegacyId(id: String?): String = legacyPlayableContentMapper.getLegacyId(id)

	fun getLegacyEventId(item: Content): String = legacyPlayableContentMapper.getLegacyEventId(item)

	/**
	 * With the override flag set on recording content, the mapper receives a copy whose id and
	 * type come from recordingMeta.obsolete_event. If that metadata is missing, both become null
	 * in the copy.
	 */
	fun createPlayable(
		content: Content,
		overridePvrSeriesWithEpgSeries: Boolean = false,
		startPositionMs: Long? = null,
	): Playable? {
		val chosenContent = if (overridePvrSeriesWithEpgSeries && content.isRecordingType) {
			content.copy(
				id = content.recordingMeta?.obsolete_event?.id,
				type = content.recordingMeta?.obsolete_event?.type
			)
		} else content

		// The mapper can return null, so apply runs on a nullable receiver. startPositionMs is set
		// only when both it and the playable are non-null. For example, a value of 5000 with a
		// mapped playable becomes its start position.
		return legacyPlayableContentMapper.createPlayableLegacy(chosenContent).apply {
			if (startPositionMs != null && this != null) {
				this.startPositionMs = startPositionMs
			}
		}
	}

	/**
	 * The provider is read again on each call, so a change in capabilities shows up in the next
	 * request. Two capabilities named a and b give "a,b".
	 */
	private fun getCapabilities(): String {
		return capabilitiesProvider.get().capabilities.joinToString(",") { it.nameString }
	}

	/**
	 * Only posts to the home screen invalidation owned by InvalidationService, and home data is
	 * reloaded only by whoever observes it.
	 */
	private fun invalidateHomeScreen() {
		invalidationService.getHomeScreenInvalidation().post()
	}

	/**
	 * The returned Job is not awaited by doAction. Errors from the rebuild are swallowed, but
	 * CancellationException, which is the same class as the one coroutines use, is rethrown so
	 * cancellation still spreads.
	 */
	private fun invalidatePvr(): Job {
		return contentScope.launch {
			try {
				// singleOrError turns an empty or multi-item stream into an error, which the catch
				// below then ignores. await suspends until the one item arrives.
				eventRepository.deleteAndRebuildCache().singleOrError().await()
			} catch (t: Throwable) {
				if (t is CancellationException) {
					throw t
				}
			}
		}
	}
}
