/*
 * A leanback ListRow that also carries a string id and an order number. Three subclasses mark
 * channel, continue-watching and recommendation rows. Only the channel row has no header; the
 * others build a HeaderItem from their title text through the private secondary constructor. Rows
 * sort by order, while equality and hashing use the id alone, so two rows with the same id but
 * different adapters or headers count as equal.
 */
package cz.garrolix.androidtv.homescreen

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter

abstract class ListRowImpl private constructor(
    headerItem: HeaderItem?,
    adapter: ObjectAdapter,
    private val id: String,
    @get:JvmName("getOrder")
    val order: Int
) : ListRow(headerItem, adapter), Comparable<ListRowImpl> {

    class ChannelsListRow(
        adapter: ObjectAdapter,
        id: String,
        order: Int
    ) : ListRowImpl(null, adapter, id, order)

    class ContinueWatchingListRow(
        headerItem: String,
        adapter: ObjectAdapter,
        id: String,
        order: Int
    ) : ListRowImpl(headerItem, adapter, id, order)

    class RecommendationListRow(
        headerItem: String,
        adapter: ObjectAdapter,
        id: String,
        order: Int
    ) : ListRowImpl(headerItem, adapter, id, order)

    private constructor(headerItem: String, adapter: ObjectAdapter, id: String, order: Int) :
            this(HeaderItem(headerItem), adapter, id, order)

    /**
     * Ascending order: a row with order 1 sorts before a row with order 3.
     */
    override fun compareTo(other: ListRowImpl): Int {
        return this.order.compareTo(other.order)
    }

    @Suppress("MismatchingEquals")
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ListRowImpl) {
            return false
        }
        // Header, adapter and order are ignored here, which keeps equals consistent with hashCode,
        // since both depend on the id only.
        if (this.id != other.id) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    fun getStringId(): String {
        return id
    }
}
