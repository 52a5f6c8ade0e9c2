/*
 * Measures a SurfaceView so that its content keeps a chosen aspect ratio inside the space the
 * parent offers. Each change of video size or mode requests a layout. onMeasure turns the mode
 * into a ratio and shrinks one side to match it.
 */
package cz.garrolix.android.mobile.media.player.exo

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.View
import cz.garrolix.android.mobile.media.player.AspectRatioList

/**
 * A surface that sizes itself to the video: the video's own proportions fitted into the space
 * (default), the whole space, or a fixed 16:9 / 4:3 frame (ids of [AspectRatioList]).
 */
class SurfaceRenderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr) {

    private var videoWidth = 0
    private var videoHeight = 0
    private var aspectRatioId = AspectRatioList.ASPECT_RATIO_FIT

    fun setVideoSize(width: Int, height: Int) {
        // Requests a layout only when the size really changes, so repeated reports of the same
        // size cost nothing.
        if (width != videoWidth || height != videoHeight) {
            videoWidth = width
            videoHeight = height
            requestLayout()
        }
    }

    fun setAspectRatio(aspectRatioId: Int) {
        this.aspectRatioId = aspectRatioId
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val availableWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        val availableHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        // An unknown id is treated like FIT. FILL, and FIT without a known video size, have no
        // ratio.
        val ratio: Double? = when (aspectRatioId) {
            AspectRatioList.ASPECT_RATIO_FILL -> null
            AspectRatioList.ASPECT_RATIO_16_9 -> 16.0 / 9.0
            AspectRatioList.ASPECT_RATIO_4_3 -> 4.0 / 3.0
            else -> if (videoWidth > 0 && videoHeight > 0) videoWidth.toDouble() / videoHeight else null
        }
        // With no ratio, or a zero size in either spec, the default SurfaceView measuring takes
        // the offered space.
        if (ratio == null || availableWidth == 0 || availableHeight == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        var width = availableWidth
        // Fits the full width first and falls back to the full height when the result is too tall.
        // Example: 1920x1080 offered with 4:3 gives 1440 rows, more than 1080, so the result is
        // 1440x1080. toInt drops fractions.
        var height = (availableWidth / ratio).toInt()
        if (height > availableHeight) {
            height = availableHeight
            width = (availableHeight * ratio).toInt()
        }
        setMeasuredDimension(width, height)
    }
}
