package cz.garrolix.androidtv.component.leanback.adapter

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.SinglePresenterSelector
import androidx.viewbinding.ViewBinding
import java.util.WeakHashMap

// How many items before the end of the list more items are loaded
private const val PAGING_THRESHOLD_NEXT_ITEMS = 6

/**
 * Array adapter whose items are drawn through a ViewBinding. It also handles focus and key
 * callbacks and asks for the next page when focus gets near the end.
 */
abstract class BindingLeanbackArrayAdapter<I: Any, B: ViewBinding>: LeanbackArrayAdapter<I>() {

    var rowIndex = 0

    var getPagingStatus: () -> PagingStatus = { PagingStatus.READY }

    var onLoadNextItems: ((currentItemsCount: Int) -> Unit)? = null

    var onUpPressedOnTop: (() -> Unit)? = null

    private val baseFocusListeners = WeakHashMap<View, View.OnFocusChangeListener?>()

    init {
        val bindingPresenter = BindingPresenter<I>(
            createCallback = { viewGroup -> createViewHolder(viewGroup) },
            bindCallback = { vh, item -> bindViewHolder(viewHolder = vh, item = item) }
        )
        // Every item uses the same presenter, which sends creation and binding back to this
        // adapter.
        presenterSelector = SinglePresenterSelector(bindingPresenter)
    }

    abstract fun setViewBinding(inflater: LayoutInflater, container: ViewGroup?): B

    /**
     * Called when an item view changes focus.
     * @param item The current item. Can be null when onFocusChanged called on creation.
     * @param binding The current binding.
     * @param isFocused True if the binding is focused.
     */
    open fun onFocusChanged(item: I?, binding: B, isFocused: Boolean) {}

    /**
     * Block/Interfere keyEvent delivery.
     * @param item The current item.
     * @param binding The current binding.
     * @param keyEvent The KeyEvent.
     * @return true if the key event was handled.
     */
    open fun onKeyPressed(item: I?, binding: B, keyEvent: KeyEvent): Boolean = false

    open fun onBindingCreated(parent: ViewGroup, binding: B) {}

    abstract fun onItemBind(item: I, binding: B)

    open fun needsToPreserveFocusZoom(): Boolean = false

    /**
     * @param item The current item.
     * @param binding The current binding on initial focus.
     * @param isFocused True if the binding is focused.
     */
    open fun onInitialFocus(item: I?, binding: B, isFocused: Boolean) {
        onFocusChanged(item, binding, isFocused)
    }

    open fun notifyItemChanged(item: I) {
        // Does nothing when the item is not in the list.
        indexOf(item)?.let { index -> notifyItemRangeChanged(index, 1) }
    }

    private fun createViewHolder(parent: ViewGroup): BindingViewHolder<B> {
        val inflater = LayoutInflater.from(parent.context)

        // The root view is made focusable so that its focus changes can be tracked
        val viewBinding = setViewBinding(inflater, container = parent)
        val root = viewBinding.root
        root.isFocusable = true
        root.isFocusableInTouchMode = true
        // This listener has no item yet; the one set in bindViewHolder replaces it. It is only
        // called from there when needsToPreserveFocusZoom is true.
        root.setOnFocusChangeListener { _, _ ->
            onFocusChanged(item = null, viewBinding, root.isFocused)
        }
        // when creating the view it may already be focused
        onInitialFocus(item = null, viewBinding, root.isFocused)

        // It's possible to handle key events on focused view instead of focus changes.
        root.setOnKeyListener { _, _, keyEvent: KeyEvent ->
            onKeyPressed(item = null, viewBinding, keyEvent)
        }

        onBindingCreated(parent, viewBinding)

        return BindingViewHolder(viewBinding)
    }

    private fun bindViewHolder(viewHolder: Presenter.ViewHolder, item: I) {
        (viewHolder as? BindingViewHolder<B>)?.let { holder ->
            val viewBinding = holder.binding
            viewBinding.root.let { root ->

                // The listener found on the first bind is kept so the new one can still call it.
                val existingFocusListener = baseFocusListeners.getOrPut(root) { root.onFocusChangeListener }
                root.setOnFocusChangeListener { view, hasFocus ->
                    // Forward to the previous listener to keep its focus zoom.
                    if (needsToPreserveFocusZoom()) {
                        // Passes root and its focus state, not the view and hasFocus values from
                        // the event.
                        existingFocusListener?.onFocusChange(root, root.isFocused)
                    }

                    if (hasFocus) {
                        if (onLoadNextItems != null) {
                            // Loading is requested only while the status is READY, so a load
                            // already running is not started again.
                            if (getPagingStatus() == PagingStatus.READY) {
                                val count = dataImmutable.count()
                                val index = dataImmutable.indexOf(item)
                                val threshold = PAGING_THRESHOLD_NEXT_ITEMS
                                // With 20 items, focusing index 13 leaves 6 after it, so the next
                                // page is requested with count 20. If the item is not found, the
                                // index is -1 and the check is passed only when the list has 5
                                // items or fewer.
                                val isAboutToEnd = count - (index + 1) <= threshold
                                if (isAboutToEnd) {
                                    onLoadNextItems?.invoke(count)
                                }
                            }
                        }
                    }

                    onFocusChanged(item, viewBinding, root.isFocused)
                }
                root.setOnKeyListener { view, keyCode, keyEvent: KeyEvent ->
                    onKeyPressed(item, viewBinding, keyEvent)
                }
                // Called after the listeners are set, so onItemBind can still replace them.
                onItemBind(item, viewBinding)
            }
        }
    }

    /**
     * @param createCallback callback that creates binding to be wrapped in ViewHolder
     * @param bindCallback callback with created/recycled ViewHolder and item to be bound to the view
     */
    private class BindingPresenter<I: Any>(
        val createCallback: (viewGroup: ViewGroup) -> ViewHolder,
        val bindCallback: (vh: ViewHolder, item: I) -> Unit
    ): Presenter() {

        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
            return createCallback(parent)
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
            @Suppress("UNCHECKED_CAST")
            bindCallback(viewHolder, item as I)
        }

        /**
         * Nothing to release, because the listeners are replaced on the next bind.
         */
        override fun onUnbindViewHolder(viewHolder: ViewHolder) { }

    }

    class BindingViewHolder<B: ViewBinding>(val binding: B): Presenter.ViewHolder(binding.root)
}
