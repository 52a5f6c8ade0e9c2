/*
 * Base class for one virtualized EPG layer. A RelativeLayout sized to the whole grid holds child
 * views only for items whose area overlaps viewport.drawArea, and views that leave it are recycled
 * through a pool. initialize must run once before refresh. Each refresh moves existing views,
 * collects off-screen views into the pool, and then lays out newly visible items. Subclasses
 * supply view creation, binding, geometry and the two update flags. usedViews is keyed by item, so
 * items need stable equals and hashCode.
 */
package cz.garrolix.androidtv.epg.layer

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import cz.garrolix.android.common.extensions.overlapsInclusive
import cz.garrolix.android.repository.epg2.item.EpgItem
import cz.garrolix.androidtv.epg.adapter.EpgViewport
import cz.garrolix.androidtv.epg.item.EpgItemView
import kotlin.math.abs

abstract class EpgLayer<I : EpgItem, V>(
    protected val viewport: EpgViewport,
    private val parent: ViewGroup
) where V : View, V : EpgItemView<I>
{

    /**
     * The pool is lazy because poolCapacity is overridden by subclass properties, and these are
     * initialized after this constructor runs. An eager read here would see 0.
     */
    private val viewPool by lazy { EpgLayerPool<V>(poolCapacity) }
    private var layerView: RelativeLayout? = null

    protected val usedViews = mutableMapOf<I, EpgViewData<I, V>>()
    /**
     * Guards against reentrant refresh or collectAll, for example from a callback fired during
     * layout. A nested call is dropped, not queued.
     */
    private var isRefreshing = false

    /**
     * Throws before initialize has run and after destroy.
     */
    private val layerViewDefined: RelativeLayout
        get() = layerView ?: throw IllegalStateException("Layer view is not ready")

    abstract val hasDynamicCoordinates: Boolean

    abstract val needsInvalidateOnScroll: Boolean

    abstract val poolCapacity: Int

    /**
     * Called after the view has been detached and released to the pool, with the last area the
     * item occupied.
     */
    open fun onItemViewCollected(item: I, area: Rect) {
    }

    open fun onPositionChanged(item: I, view: V, oldArea: Rect?, newArea: Rect) {
    }

    abstract fun createItemView(context: Context): V

    abstract fun bindItemView(item: I, view: V)

    abstract fun computeItemDrawArea(item: I): Rect

    /**
     * Throws on a second call. The returned view has already been added to parent.
     */
    fun initialize(): View {
        if (layerView != null) {
            throw IllegalStateException("Layer is already initialized")
        }
        return RelativeLayout(parent.context).also {
            layerView = it
            updateLayerSize()
            parent.addView(it)
        }
    }

    private fun updateLayerSize() {
        // The size is set only from initialize, so later changes to the viewport totals do not
        // resize the layer here.
        layerView?.layoutParams = FrameLayout.LayoutParams(viewport.getTotalWidth(), viewport.getTotalHeight())
    }

    fun refresh(items: Collection<I>) {
        if (this.isRefreshing) {
            return
        }
        isRefreshing = true
        // The order matters. Areas are updated before the visibility test, and views are collected
        // before layoutNew so that views freed in this pass can be reused for new items in the
        // same pass.
        updateExisting()
        collectInvisible()
        layoutNew(items)
        isRefreshing = false
    }

    fun rebindAllViews() {
        usedViews.forEach { (key, value) -> bindItemView(key, value.view) }
    }

    private fun collectInvisible() {
        val iterator = usedViews.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val key = item.key
            val view = item.value
            // The overlap is inclusive, so an area that only touches the viewport edge stays laid
            // out.
            if (!overlapsInclusive(view.drawArea, viewport.drawArea)) {
                iterator.remove()
                layerView?.removeView(view.view)
                // If the pool is full, release returns false and the view is simply dropped.
                viewPool.release(view.view)
                onItemViewCollected(key, view.drawArea)
            }
        }
    }

    /**
     * Unlike collectInvisible, this does not fill the pool or call onItemViewCollected. Unlike
     * destroy, it keeps the layer view attached.
     */
    fun collectAll() {
        if (isRefreshing) {
            return
        }
        isRefreshing = true
        usedViews.clear()
        layerView?.removeAllViews()
        viewPool.destroy()
        isRefreshing = false
    }

    private fun updateExisting() {
        // When both flags are false, views are never touched again after layout until they are
        // collected.
        if (hasDynamicCoordinates || needsInvalidateOnScroll) {
            usedViews.forEach { (item, viewData) ->
                if (hasDynamicCoordinates) {
                    val newRect = computeItemDrawArea(item)
                    if (viewData.drawArea != newRect) {
                        val oldRect = viewData.drawArea
                        viewData.drawArea = newRect
                        positionView(item, viewData.view, oldRect, newRect)
                    }
                }

                if (needsInvalidateOnScroll) {
                    viewData.view.onScrollChanged()
                }
            }
        }
    }

    private fun layoutNew(items: Collection<I>) {
        items.forEach { item ->
            if (!usedViews.containsKey(item)) {
                // Items that already have a view are skipped, so their areas change only through
                // updateExisting.
                val area = computeItemDrawArea(item)
                if (overlapsInclusive(area, viewport.drawArea)) {
                    val newView = viewPool.acquire() ?: createItemView(parent.context)
                    // The view is sized and placed before it is added, so it enters the layout
                    // with its final params.
                    positionView(item, newView, null, area)
                    usedViews[item] = EpgViewData(item, newView, area)
                    layerViewDefined.addView(newView)
                    newView.bind(item)
                    bindItemView(item, newView)
                }
            }
        }
    }

    private fun positionView(item: I, view: V, oldArea: Rect?, newArea: Rect) {
        val lp = view.layoutParams as? RelativeLayout.LayoutParams
        // For Rect(100, 220, 400, 300) this gives width 300 and height 80, and the view is moved
        // to x 100, y 220. abs keeps the size positive even for an inverted rect.
        val width = abs(newArea.right - newArea.left)
        val height = abs(newArea.bottom - newArea.top)
        if (lp == null) {
            view.layoutParams = RelativeLayout.LayoutParams(width, height)
        } else if (lp.width != width || lp.height != height) {
            lp.width = width
            lp.height = height
            view.layoutParams = lp
        }
        view.x = newArea.left.toFloat()
        view.y = newArea.top.toFloat()
        onPositionChanged(item, view, oldArea, newArea)
    }

    /**
     * Because layerView becomes null, initialize can be called again afterwards.
     */
    fun destroy() {
        this.usedViews.clear()
        this.layerView?.also(parent::removeView)
        this.layerView = null
        viewPool.destroy()
    }
}
