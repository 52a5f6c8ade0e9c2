/*
 * Chooses a Leanback presenter for each VodListRow kind and caches it, so later rows of that kind
 * reuse the same instance. Groups and categories rows each share one presenter, created on first
 * use. Category-entry rows get one presenter per adapter rowIndex, fetched from a Hilt provider
 * and kept in a map that can later be queried by index.
 */
package cz.garrolix.androidtv.vod

import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.RowPresenter
import cz.garrolix.android.entities.vod.VodCategoryGroup
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.vod.card.VodCardListRowPresenter
import cz.garrolix.androidtv.vod.groups.VodCategoryGroupListRowPresenter
import javax.inject.Inject
import javax.inject.Provider

class VodPresenterSelector @Inject constructor(
    private val vodCardListRowPresenterProvider: Provider<VodCardListRowPresenter>
) : PresenterSelector() {

    /**
     * Must be assigned before the first Groups row is presented, because the groups presenter
     * captures this function when it is created; reading it unset throws.
     */
    lateinit var getActiveGroup: () -> VodCategoryGroup?

    private val cardRowPresenters = mutableMapOf<Int, VodCardListRowPresenter>()
    private var groupsPresenter: VodCategoryGroupListRowPresenter? = null
    private var categoriesPresenter: RowPresenter? = null

    override fun getPresenter(item: Any?): Presenter = when (item) {
        is VodListRow.Groups -> {
            groupsPresenter ?: VodCategoryGroupListRowPresenter(getActiveGroup).also {
                groupsPresenter = it
            }
        }
        is VodListRow.Categories -> {
            categoriesPresenter ?: ListRowPresenter().also {
                categoriesPresenter = it
            }
        }
        is VodListRow.CategoryEntries -> {
            // Keyed by the adapter's rowIndex, not by category, so rows with the same index share
            // one presenter.
            val index = item.adapter.rowIndex
            cardRowPresenters[index] ?: vodCardListRowPresenterProvider.get().apply {
                offsetResource = R.dimen.poster_with_button_presenter_offset
                cardRowPresenters[index] = this
            }
        }
        else ->
            throw IllegalArgumentException("Unsupported type ${item?.javaClass?.simpleName}")
    }

    fun getCardRowPresenterByIndex(index: Int): VodCardListRowPresenter? = cardRowPresenters[index]
}
