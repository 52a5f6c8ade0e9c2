/*
 * Holds a RecyclerView list of items in a private mutable list and binds each item through a
 * ViewBinding made by the subclass. Changes arrive either as a whole new list, which DiffUtil
 * compares with the current one using the overridable equality hooks, or as appends that send
 * plain insert notifications. Subclasses supply setViewBinding to inflate a row and onItemBind to
 * fill it, and BindingViewHolder only carries the binding and forwards each bind call.
 */
package cz.garrolix.androidtv.main.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class ArrayRecyclerAdapter<I, B: ViewBinding>: RecyclerView.Adapter<ArrayRecyclerAdapter.BindingViewHolder<I, B>>() {

    /**
     * Read-only view of the same backing list, so reads through data always see the current items.
     */
    protected val data: List<I>
        get() = mutableData
    val dataImmutable: List<I>
        get() = data

    private val mutableData = mutableListOf<I>()

    /**
     * Default identity check is plain equality; subclasses override it to match rows more loosely.
     */
    protected open fun areItemsTheSame(oldItem: I, newItem: I): Boolean {
        return oldItem == newItem
    }

    protected open fun areContentsTheSame(oldItem: I, newItem: I): Boolean {
        return oldItem == newItem
    }

    /**
     * Diff keeps a reference to the backing list, so calculateDiff must run before the list is
     * cleared, or old and new would be the same items; updates are dispatched only after the new
     * items are in place, so item counts agree with the adapter.
     */
    fun update(newItems: List<I>) {
        val diff = Diff(data, newItems)
        val result = DiffUtil.calculateDiff(diff)
        mutableData.clear()
        mutableData.addAll(newItems)
        result.dispatchUpdatesTo(this)
    }

    fun add(item: I) {
        mutableData.add(item)
        notifyItemInserted(mutableData.size - 1)
    }

    fun addAll(items: Collection<I>) {
        mutableData.addAll(items)
        // Start is the index of the first appended item: with 3 items, adding 2 gives size 5,
        // start 3, count 2.
        notifyItemRangeInserted(mutableData.size - items.size, items.size)
    }

    fun addAll(items: Array<out I>) {
        addAll(items.toList())
    }

    fun find(predicate: (I) -> Boolean): I? {
        return data.firstOrNull { predicate.invoke(it) }
    }

    fun indexOf(predicate: (I) -> Boolean): Int? {
        // indexOfFirst returns -1 when nothing matches, and that value is passed through
        // nullIfNegative.
        return data.indexOfFirst { predicate.invoke(it) }.nullIfNegative()
    }

    fun indexOf(item: I): Int? {
        return data.indexOf(item).nullIfNegative()
    }

    override fun getItemCount(): Int {
        return mutableData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<I, B> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = setViewBinding(layoutInflater, parent)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<I, B>, position: Int) {
        // The item is read again by position when the callback runs, not taken from the callback
        // argument.
        holder.bind(mutableData[position]) {
            onItemBind(mutableData[position], position, holder.binding)
        }
    }

    //子クラスで実装必須にする
    abstract fun onItemBind(item: I, position: Int, binding: B)
    abstract fun setViewBinding(inflater: LayoutInflater, container: ViewGroup?): B

    class BindingViewHolder<I, B: ViewBinding>(
        val binding: B
    ): RecyclerView.ViewHolder(binding.root) {
        fun bind(item: I, callback: (I) -> Unit) {
            callback(item)
        }
    }

    /**
     * Inner class so it can reach the adapter's overridable comparison hooks for each pair of
     * positions.
     */
    inner class Diff(private val oldList: List<I>, private val newList: List<I>): DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return this@ArrayRecyclerAdapter.areItemsTheSame(oldList[oldItemPosition], newList[newItemPosition])
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return this@ArrayRecyclerAdapter.areContentsTheSame(oldList[oldItemPosition], newList[newItemPosition])
        }
    }
}
