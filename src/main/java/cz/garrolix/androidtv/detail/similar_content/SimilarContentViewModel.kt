/*
 * Loads a paged list of similar titles from the content repository and exposes it as LiveData of
 * recommendation posters. initLoad requests the first page once, and later pages come through
 * onLoadNextItems with a growing offset, which appends to the list while pagingStatus moves
 * between LOADING, READY and FULL. The first successful page also fires initAdapter with the
 * container id and title, and a failed first page fires criticalErrorEvent. Selecting an item
 * emits it and then its backdrop image, while clicking opens the detail through DetailResolver.
 */
package cz.garrolix.androidtv.detail.similar_content

import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.common.extensions.awaitIoIgnoreErrors
import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.playable.determineDetailContext
import cz.garrolix.android.repository.ContentRepository
import cz.garrolix.android.repository.EventDetailRepository
import cz.garrolix.android.utils.collector.SourcePlay
import cz.garrolix.androidtv.base.BaseViewModel
import cz.garrolix.androidtv.component.leanback.adapter.PagingStatus
import cz.garrolix.androidtv.detail.DetailResolver
import cz.garrolix.androidtv.homescreen.wrapper.CategoryItem
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SimilarContentViewModel @Inject constructor(
        private val contentRepository: ContentRepository,
        private val eventDetailRepository: EventDetailRepository,
        private val detailResolver: DetailResolver
) : BaseViewModel() {

    /**
     * Set only after a successful page, so initLoad requests again after a failed first load but
     * does nothing once data has arrived.
     */
    private var initDataLoaded = false

    val similarShows = MutableLiveData<List<CategoryItem.Poster>>()
    val isLoadingState = MutableLiveData<Boolean>(true)
    /**
     * Becomes LOADING before each request. It becomes READY after an error or when more pages
     * exist, and FULL after the last page.
     */
    var pagingStatus: PagingStatus = PagingStatus.READY
        private set

    val initAdapter = SingleLiveEvent.Data<Pair<String, String>>() //id, title
    val itemSelectedEvent = SingleLiveEvent.Data<CategoryItem.Poster.Recommendation>()
    val itemSelectedBackdropEvent = SingleLiveEvent.Data<Optional<Drawable>>()

    val criticalErrorEvent = SingleLiveEvent.Data<Throwable>()


    suspend fun initLoad(similarContentId: String) {
        if (!initDataLoaded) {
            onLoadNextItems(similarContentId, offset = 0)
        }
    }

     suspend fun onLoadNextItems(similarContentId: String, offset: Int) {

        pagingStatus = PagingStatus.LOADING
        // Offset 0 marks the first page. It turns on the loading state, replaces rather than
        // appends the list, and raises criticalErrorEvent on error.
        val isInitialLoad = offset == 0

        if (isInitialLoad) {
            //general info
            isLoadingState.value = true
        }

        val result = contentRepository.getCategoryContentLegacy(similarContentId, offset)

        when (result) {
            is ContentResult.Success -> {

                val content = result.data
                if (isInitialLoad) {
                    initAdapter.call(content.id.orEmpty() to content.title.orEmpty())
                }

                // Missing page info counts as no next page, so pagingStatus becomes FULL.
                val hasNextPage = content.subItems?.pageInfo?.hasNextPage ?: false
                // For example, with 20 posters shown and a later page mapping to 10, the list
                // becomes 30. A load at offset 0 would instead leave only the new page.
                val lastList = similarShows.value?.toList() ?: listOf()
                val newList = mapSimilarContentData(content)

                isLoadingState.value = false
                similarShows.value = if (isInitialLoad) newList else (lastList + newList)//initial load replaces the list

                pagingStatus = if (hasNextPage) {
                    PagingStatus.READY
                } else {
                    PagingStatus.FULL
                }

                initDataLoaded = true
            }
            is ContentResult.Error -> {

                isLoadingState.value = false
                // An error leaves the status READY so the same page can be requested again. Errors
                // on later pages only clear the loading state.
                pagingStatus = PagingStatus.READY

                if (isInitialLoad) {
                    criticalErrorEvent.call(IllegalStateException())
                }
            }
        }

    }

    /**
     * Runs on Dispatchers.Default. Nodes without legacyPlayable are skipped, but position keeps
     * the node's index in the page, so positions can have gaps: if node 1 lacks a playable, the
     * posters get positions 0 and 2. Indexes restart at 0 on every page.
     */
    private suspend fun mapSimilarContentData(container: Content) =
            withContext(Dispatchers.Default) {
                val nodes = container.subItems?.nodes ?: return@withContext listOf<CategoryItem.Poster.Recommendation>()

                val result = mutableListOf<CategoryItem.Poster.Recommendation>()
                nodes.forEachIndexed { index, item ->
                        item.legacyPlayable?.let {
                                result.add(
                                        CategoryItem.Poster.Recommendation(
                                                playable = it,
                                                content = item,
                                                position = index,
                                                categoryId = container.id.orEmpty(),
                                                categoryPosition = 0,
                                                categoryRecommendationId = null
                                        )
                                )
                        }

                }

                result
            }

    suspend fun onItemSelected(item: CategoryItem.Poster.Recommendation) {
        // The selection event fires before the backdrop load starts, so observers get the item
        // even if the image never loads.
        itemSelectedEvent.call(item)

        val optBackdrop = eventDetailRepository.loadImage(item.content.backdrop?.url).awaitIoIgnoreErrors()
        // A null result from the load is turned into Optional.None, so the backdrop event always
        // fires.
        itemSelectedBackdropEvent.call(optBackdrop ?: Optional.None())
    }

    /**
     * Accepts any CategoryItem, not only recommendations, and always reports SIMILAR_SHOW as the
     * source.
     */
    fun onItemClicked(item: CategoryItem) {

        detailResolver.openDetail(
            contentId = item.content.id,
            detailContext = item.playable.determineDetailContext(),
            source = SourcePlay.SIMILAR_SHOW,
            mdbTitleId = item.content.showMeta?.mdbTitleID
        )

    }

}
