/*
 * Supplies one category's child items to Paging 3 page by page, with each page keyed by its item
 * offset. The first page either comes straight from a preloaded category or is fetched from the
 * repository with the initial limit. Each later page fetches pageSize items, starting at an offset
 * that load works out from the previous page's size.
 */
package cz.garrolix.android.repository.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import cz.garrolix.android.api_content.ContentResult
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.entities.content.ContentErrorWrapper
import cz.garrolix.android.entities.content.ContentList
import cz.garrolix.android.repository.ContentRepository
import timber.log.Timber
import java.util.concurrent.CancellationException

class CategoryPagingSource(
    private val contentRepository: ContentRepository,
    private val category: Content,
    private val initPageSize: Int,
    private val pageSize: Int,
    private val firstLoad: Boolean
) : PagingSource<Long, Content>() {

    /**
     * Returning null makes every refresh start again from offset 0.
     */
    override fun getRefreshKey(state: PagingState<Long, Content>): Long? = null

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, Content> {
        // Retrieve the data from the API service
        return try {
            var isSuccessfulResponse = true
            var error: ContentErrorWrapper? = null
            val categoryData =
                when {
                    // A source built with preloaded data uses that category's own sub-items for
                    // its first page and makes no repository call.
                    firstLoad && params.key == null -> {
                        // Already have preloaded data
                        Timber.d("CategoryPagingSource: Cached.")
                        category
                    }
                    category.id == null -> {
                        return LoadResult.Error(
                            Throwable("Category ID is null.")
                        )
                    }
                    else -> {
                        Timber.d("CategoryPagingSource: Paginate next items. ${category.id}")

                        // first load only category's data with init size
                        val limit = if (!firstLoad && params.key == null) initPageSize else pageSize
                        val offset = if (params.key != null) params.key!!.toInt() else 0

                        val categoryData = contentRepository.getCategory(
                            category.id!!,
                            offset,
                            limit
                        )
                        // This local shadows the constructor property; a failed result yields null
                        // and records its error for the check in processDataGetLoadResult.
                        val category = when (categoryData) {
                            is ContentResult.Success -> categoryData.data
                            is ContentResult.Error -> {
                                error = categoryData.errorData
                                isSuccessfulResponse = false
                                null
                            }
                        }
                        Timber.d("CategoryPagingSource: Paginated.")
                        category
                    }
                }

            processDataGetLoadResult(params, categoryData?.subItems, isSuccessfulResponse, error)
        } catch (exception: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of becoming an error page.
            throw exception
        } catch (exception: Throwable) {
            Timber.d("CategoryPagingSource: Error.")
            Timber.e(exception)
            LoadResult.Error(exception)
        }
    }

    private fun processDataGetLoadResult(
        params: LoadParams<Long>,
        categoryData: ContentList?,
        isSuccessfulResponse: Boolean,
        error: ContentErrorWrapper?
    ): LoadResult<Long, Content> {
        Timber.d("CategoryPagingSource:${category.id}, offset ${params.key}.")
        // Missing data or nodes become an empty list, which the branch below treats as failure.
        val listings: List<Content> = categoryData?.nodes ?: emptyList()
        var nextPageNumber: Long? = null

        // A successful but empty page is also reported as an error, and its message is null when
        // no error was recorded.
        if (isSuccessfulResponse && listings.isNotEmpty()) {
            Timber.d("CategoryPagingSource: Success.")
            if (categoryData?.pageInfo?.hasNextPage == true) {
                // Keys are item offsets: a page at offset 8 holding 5 items gives next key 13, and
                // there is no next key when hasNextPage is not true.
                nextPageNumber = (params.key ?: 0L) + listings.size
            }
        } else {
            val message = error?.errorMessage
            Timber.d("CategoryPagingSource: $message")
            return LoadResult.Error(Throwable(message))
        }

        return LoadResult.Page(
            data = listings,
            prevKey = params.key,
            nextKey = nextPageNumber
        )
    }

}
