package cz.garrolix.android.common.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setVisibleOrInvisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

/** Shows the text, or hides the view (GONE) when the text is null or empty. */
fun TextView.setTextOrHide(text: CharSequence?) {
    if (text.isNullOrEmpty()) {
        setGone()
    } else {
        this.text = text
        setVisible()
    }
}

/** Sets the given margins; a null one keeps its current value. Needs MarginLayoutParams. */
fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(
        left ?: params.leftMargin,
        top ?: params.topMargin,
        right ?: params.rightMargin,
        bottom ?: params.bottomMargin
    )
    layoutParams = params
}

/** The same start and end (layout-direction aware) margin. */
fun View.setMarginsRelative(margin: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.marginStart = margin
    params.marginEnd = margin
    layoutParams = params
}

fun View.setBitmapBackground(bitmap: Bitmap) {
    background = BitmapDrawable(resources, bitmap)
}

/** Tints the drawable with the colour, drawn over its pixels (SRC_ATOP). */
fun Drawable.setOverlayColorFilter(context: Context, @ColorRes colorRes: Int) {
    colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_ATOP)
}

fun ImageView.setOverlayColorFilter(context: Context, @ColorRes colorRes: Int) {
    setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_ATOP)
}


private const val SHADOW_BLUR_RADIUS = 12f

/** Soft edge blur, for painting shadows. */
fun Paint.setShadowFilter(): Paint {
    isAntiAlias = true
    maskFilter = BlurMaskFilter(SHADOW_BLUR_RADIUS, BlurMaskFilter.Blur.NORMAL)
    return this
}

fun ViewGroup.getChildren(): List<View> = (0 until childCount).mapNotNull { getChildAt(it) }

fun RecyclerView.LayoutManager.getChildren(): List<View> = (0 until childCount).mapNotNull { getChildAt(it) }

/** Runs the action once, after the next layout of the view. */
fun View.onNextLayoutChange(action: (View) -> Unit) {
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            v.removeOnLayoutChangeListener(this)
            action(v)
        }
    })
}

/** True when the rectangles overlap or touch (edges count). */
fun overlapsInclusive(first: Rect, second: Rect): Boolean =
    first.left <= second.right && second.left <= first.right &&
            first.top <= second.bottom && second.top <= first.bottom
