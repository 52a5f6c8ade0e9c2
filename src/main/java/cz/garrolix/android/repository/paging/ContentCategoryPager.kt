/*
 * Builds a Pager for one category. Each time its source factory runs, it first tries to take the
 * preloaded section for categoryId from the shared init source. A section that is found is served
 * as the first page without fetching. When none is left, the factory falls back to the remembered
 * category or an empty Content, and the source then fetches from the repository by that object's
 * own id.
 */
package cz.garrolix.android.repository.paging

import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import cz.garrolix.android.entities.content.Content
import cz.garrolix.android.repository.ContentRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class ContentCategoryPager @AssistedInject constructor(
    @Assisted("categoryId") private val categoryId: String,
    @Assisted("initPageSize") private val initPageSize: Int,
    @Assisted("isAutoRefreshable") private val isAutoRefreshable: Boolean,
    @Assisted("categoryPagingInitSource") private val categoryPagingInitSource: CategoryPagingInitSource,
    private val contentRepository: ContentRepository
) {
    private var category: Content? = null

    /**
     * Calling invalidate on this factory makes the Pager build a new source through this block.
     */
    val pagingSourceFactory = InvalidatingPagingSourceFactory {

        var hasSection = true
        val section: Content = categoryPagingInitSource.getSection(categoryId)?.also { section ->
            if (isAutoRefreshable) {
                // Remembered so that refreshes after the one-time section is used up can still
                // fetch this category.
                category = section
            }
        } ?: run {
            hasSection = false
            category ?: Content()
        }

        CategoryPagingSource(
            contentRepository = contentRepository,
            category = section,
            initPageSize = initPageSize,
            pageSize = DEFAULT_PAGE_SIZE,
            firstLoad = hasSection
        )
    }

    fun getPager(): Pager<Long, Content> {
        return Pager(
            config = PagingConfig(
                pageSize = DEFAULT_PAGE_SIZE,
                enablePlaceholders = false
            ),
            pagingSourceFactory = pagingSourceFactory
        )
    }

    companion object {
        /**
         * Also the size of every page after the first.
         */
        const val DEFAULT_PAGE_SIZE = 5
    }

    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted("categoryId") categoryId: String,
            @Assisted("initPageSize") initPageSize: Int,
            @Assisted("isAutoRefreshable") isAutoRefreshable: Boolean,
            @Assisted("categoryPagingInitSource") categoryPagingInitSource: CategoryPagingInitSource
        ): ContentCategoryPager
    }
}
