/*
 * Keeps a private mutable list behind a Leanback ObjectAdapter. The list is replaced as a whole
 * through update, which diffs the old list against the new one with DiffUtil and reports only the
 * inserts, removals, moves and range changes to observers. Subclasses decide what counts as the
 * same item or the same contents, and they can react in onDataChanged after the list has been
 * swapped but before observers are told. clear skips the diff and sends a single general change
 * notice.
 */
package cz.garrolix.androidtv.component.leanback.adapter

import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback

/**
 * Simple list-backed adapter for Leanback framework, updated via DiffUtil
 */
open class LeanbackArrayAdapter<T> : ObjectAdapter {
    private val mutableData: MutableList<T> = mutableListOf()
    /**
     * This is the same list object seen as a read-only List, so it shows later updates rather than
     * a snapshot.
     */
    val dataImmutable: List<T> = mutableData // read-only "pointer" to list
    protected val data: List<T>
        get() = mutableData

    private val diffUpdateCallback = DiffUpdateCallback()

    constructor() : super()
    constructor(presenter: Presenter?) : super(presenter)
    constructor(presenterSelector: PresenterSelector?) : super(presenterSelector)

    override fun size() = mutableData.size

    override fun get(position: Int): T = mutableData[position]

    /**
     * By default equals decides identity, so an item whose equals result changes is reported as a
     * removal plus an insertion rather than a change; override to compare ids.
     */
    protected open fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    protected open fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    protected open fun onDataChanged(newItems: List<T>) {}

    fun update(newItems: List<T>) {
        // The diff must run before the clear, because Diff holds mutableData itself; for example,
        // old [A,B] and new [B,C] give remove A at 0 and insert C at 1.
        val result = DiffUtil.calculateDiff(Diff(mutableData, newItems))
        mutableData.clear()
        mutableData.addAll(newItems)
        onDataChanged(newItems)
        // Dispatch comes last so observers reading get() already see the new items.
        result.dispatchUpdatesTo(diffUpdateCallback)
    }

    fun clear() {
        mutableData.clear()
        onDataChanged(listOf())
        notifyChanged()
    }

    fun find(predicate: (T) -> Boolean) = mutableData.firstOrNull(predicate)

    /**
     * indexOfFirst gives -1 when nothing matches, which becomes null.
     */
    fun indexOf(predicate: (T) -> Boolean): Int? = mutableData.indexOfFirst(predicate).takeIf { it >= 0 }

    fun indexOf(item: T): Int? = mutableData.indexOf(item).takeIf { it >= 0 }

    fun refreshAllItems() {
        notifyItemRangeChanged(0, size())
    }

    inner class Diff(private val oldList: List<T>,
                     private val newList: List<T>) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size
        override fun areItemsTheSame(oldItemPosition: Int,
                                     newItemPosition: Int) = this@LeanbackArrayAdapter.areItemsTheSame(oldList[oldItemPosition], newList[newItemPosition])
        override fun areContentsTheSame(oldItemPosition: Int,
                                        newItemPosition: Int) = this@LeanbackArrayAdapter.areContentsTheSame(oldList[oldItemPosition], newList[newItemPosition])
    }

    inner class DiffUpdateCallback : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position, count)
        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position, count)
        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition, toPosition)
        /**
         * Any payload is dropped; only the range is forwarded.
         */
        override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position, count)
    }
}
