// A stand-in for com.eyalbira.loadingdots:loading-dots (LoadingDots), which no registry serves.
package com.eyalbira.loadingdots

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import kotlin.math.PI
import kotlin.math.max
import kotlin.math.sin

/**
 * A row of round dots that jump one after another while the animation runs. The dots are drawn
 * in one colour (white until [setDotsColor]/[setDotsColorRes]); the layout attributes are those of
 * a LinearLayout.
 */
class LoadingDots @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val dotSize = (DOT_SIZE_DP * density).toInt()
    private val dotSpace = (DOT_SPACE_DP * density).toInt()
    private val jumpHeight = JUMP_HEIGHT_DP * density

    @ColorInt
    private var dotsColor: Int = Color.WHITE
    private val dots: List<View>
    private var animator: ValueAnimator? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        clipChildren = false
        dots = List(DOTS_COUNT) { index ->
            View(context).also { dot ->
                dot.background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(dotsColor)
                }
                addView(dot, LayoutParams(dotSize, dotSize).apply {
                    if (index > 0) marginStart = dotSpace
                })
            }
        }
    }

    fun setDotsColor(@ColorInt color: Int) {
        dotsColor = color
        dots.forEach { (it.background as GradientDrawable).setColor(color) }
    }

    fun setDotsColorRes(@ColorRes colorId: Int) {
        setDotsColor(ContextCompat.getColor(context, colorId))
    }

    /** Starts the jumping loop; a running loop is left as it is. */
    fun startAnimation() {
        if (animator != null) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = LOOP_DURATION_MS
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Float
                dots.forEachIndexed { index, dot ->
                    // Each dot jumps in its own slice of the loop, the next one a step later.
                    val start = index * JUMP_STEP
                    val phase = (progress - start) / JUMP_SLICE
                    dot.translationY = if (phase in 0f..1f) -jumpHeight * sin(PI * phase).toFloat() else 0f
                }
            }
            start()
        }
    }

    /** Stops the loop and puts every dot back on the line. */
    fun stopAnimation() {
        animator?.cancel()
        animator = null
        dots.forEach { it.translationY = 0f }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Leave room above the dots for the jump.
        val minHeight = dotSize + jumpHeight.toInt()
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && measuredHeight < minHeight) {
            setMeasuredDimension(measuredWidth, max(minHeight, measuredHeight))
        }
    }

    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val DOTS_COUNT = 3
        const val DOT_SIZE_DP = 8
        const val DOT_SPACE_DP = 6
        const val JUMP_HEIGHT_DP = 6f
        const val LOOP_DURATION_MS = 1200L
        const val JUMP_SLICE = 0.4f
        const val JUMP_STEP = 0.2f
    }
}
