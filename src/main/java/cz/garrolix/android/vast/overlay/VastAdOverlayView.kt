/*
 * Adds one image view per displayed ad icon, keyed by the icon, and removes it when the icon is
 * hidden. setup makes this view the manager's overlay listener and replays the icons already
 * showing. release detaches it and drops every icon view. Placement is deferred until after
 * layout.
 */
package cz.garrolix.android.vast.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import cz.garrolix.android.vast.VastManager
import cz.garrolix.android.vast.model.VastIcon

/**
 * Shows the icons of the playing ad over the video, placed by their VAST position within the
 * video surface (or this view when there is no surface); clicking one opens nothing but sends its
 * click trackings.
 */
class VastAdOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AdOverlayListener {

    private var vastManager: VastManager? = null
    private var surfaceView: View? = null
    private val iconViews = mutableMapOf<VastIcon, ImageView>()

    fun setup(vastManager: VastManager, surfaceView: View?) {
        this.vastManager = vastManager
        this.surfaceView = surfaceView
        vastManager.adOverlayListener = this
        vastManager.getCurrentlyDisplayedIcons().forEach { onIconDisplayed(it) }
    }

    fun release() {
        // Clears the listener only if it is still this view, so an overlay set up later keeps its
        // registration.
        vastManager?.let { if (it.adOverlayListener === this) it.adOverlayListener = null }
        vastManager = null
        surfaceView = null
        iconViews.values.forEach { removeView(it) }
        iconViews.clear()
    }

    override fun onIconDisplayed(vastIcon: VastIcon) {
        // Repeated notifications, such as the replay in setup, add no second view.
        if (iconViews.containsKey(vastIcon)) return
        val imageView = ImageView(context)
        val params = LayoutParams(vastIcon.width, vastIcon.height)
        addView(imageView, params)
        iconViews[vastIcon] = imageView
        Glide.with(imageView).load(vastIcon.resourceUrl).into(imageView)
        imageView.setOnClickListener { vastManager?.onIconClicked(vastIcon) }
        // Posted so it runs after layout, when the surface and this view have real sizes.
        post { placeIcon(vastIcon, imageView) }
    }

    override fun onIconHidden(vastIcon: VastIcon) {
        iconViews.remove(vastIcon)?.let { removeView(it) }
    }

    private fun placeIcon(icon: VastIcon, view: ImageView) {
        // A surface that is not laid out yet (zero size) falls back to this view.
        val area = surfaceView?.takeIf { it.width > 0 && it.height > 0 } ?: this
        val areaX = if (area === this) 0f else area.x
        val areaY = if (area === this) 0f else area.y
        // Right aligns the icon's edge with the area's: area width 1920 and icon width 100 give x
        // 1820. Pixels counts from the area's left edge.
        view.x = areaX + when (val x = icon.offsetX) {
            is VastIcon.PositionX.Left -> 0f
            is VastIcon.PositionX.Right -> (area.width - icon.width).toFloat()
            is VastIcon.PositionX.Pixels -> x.value.toFloat()
        }
        view.y = areaY + when (val y = icon.offsetY) {
            is VastIcon.PositionY.Top -> 0f
            is VastIcon.PositionY.Bottom -> (area.height - icon.height).toFloat()
            is VastIcon.PositionY.Pixels -> y.value.toFloat()
        }
    }
}
