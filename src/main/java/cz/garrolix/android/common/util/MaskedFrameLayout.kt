/*
 * Draws the children into an offscreen layer and then erases a band along each chosen edge with a
 * gradient, so the content fades to transparent there. setFadeSizes stores the band widths in
 * pixels and requests a redraw. dispatchDraw applies the bands on every draw, so the fade follows
 * size changes.
 */
package cz.garrolix.android.common.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import dagger.hilt.android.AndroidEntryPoint

/**
 * A FrameLayout whose content fades out towards its edges: over [setFadeSizes] pixels at the top,
 * right, bottom and left the children become transparent (0 = no fade at that edge).
 */
@AndroidEntryPoint
class MaskedFrameLayout : Hilt_MaskedFrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var fadeTop = 0
    private var fadeRight = 0
    private var fadeBottom = 0
    private var fadeLeft = 0

    /**
     * DST_OUT keeps the layer only where the paint is transparent. Black at the gradient start
     * erases the content fully, and transparent at the end leaves it untouched.
     */
    private val fadePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    init {
        setWillNotDraw(false)
    }

    fun setFadeSizes(top: Int, right: Int, bottom: Int, left: Int) {
        // Equal sizes return early, so repeated calls cause no redraw.
        if (top == fadeTop && right == fadeRight && bottom == fadeBottom && left == fadeLeft) return
        fadeTop = top
        fadeRight = right
        fadeBottom = bottom
        fadeLeft = left
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Nothing to fade, including all sizes zero or negative, or an unsized view: children are
        // drawn directly, without an offscreen layer.
        if (fadeTop <= 0 && fadeRight <= 0 && fadeBottom <= 0 && fadeLeft <= 0 || width == 0 || height == 0) {
            super.dispatchDraw(canvas)
            return
        }
        val w = width.toFloat()
        val h = height.toFloat()
        // The layer isolates the children, so DST_OUT erases only them and not what the parent
        // drew beneath.
        val layer = canvas.saveLayer(0f, 0f, w, h, null)
        super.dispatchDraw(canvas)
        if (fadeTop > 0) fade(canvas, 0f, 0f, w, fadeTop.toFloat(), 0f, 0f, 0f, fadeTop.toFloat())
        // Example with height 100 and fadeBottom 20: the band from y 80 to 100 is erased fully at
        // y 100 and not at all at y 80.
        if (fadeBottom > 0) fade(canvas, 0f, h - fadeBottom, w, h, 0f, h, 0f, h - fadeBottom)
        if (fadeLeft > 0) fade(canvas, 0f, 0f, fadeLeft.toFloat(), h, 0f, 0f, fadeLeft.toFloat(), 0f)
        // Where two bands overlap in a corner both erase, so corners fade faster.
        if (fadeRight > 0) fade(canvas, w - fadeRight, 0f, w, h, w, 0f, w - fadeRight, 0f)
        canvas.restoreToCount(layer)
    }

    /** Erases the rectangle with a gradient: fully at (x0, y0), not at all at (x1, y1). */
    private fun fade(
        canvas: Canvas,
        left: Float, top: Float, right: Float, bottom: Float,
        x0: Float, y0: Float, x1: Float, y1: Float
    ) {
        fadePaint.shader = LinearGradient(x0, y0, x1, y1, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP)
        canvas.drawRect(left, top, right, bottom, fadePaint)
    }
}
